/*
 * Hosts a splash ad inside a Weex component. load hands this component's host view, the position
 * id and the timeout to AdUtils, with the component as the splash listener. JS registers one
 * handler per event through the onZjAd* methods that take a JSCallback, and the listener overrides
 * forward each event to its handler if one is stored. Every forward uses invoke, which in Weex
 * releases the JS function after one call, so each handler fires at most once per registration.
 */
package io.dcloud.common;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXVContainer;

import io.dcloud.common.ads.SplashAdListener;

public class ZjSplash extends BaseComponent implements SplashAdListener {
    FrameLayout frameLayout;
    private JSCallback onZjAdLoadedCallBack;
    private JSCallback onZjAdLoadTimeOutCallBack;
    private JSCallback onZjAdShowCallBack;
    private JSCallback onZjAdClickCallBack;
    private JSCallback onZjAdTickOverCallBack;
    private JSCallback onZjAdCloseCallBack;
    private JSCallback onZjAdErrorCallBack;

    public ZjSplash(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    public ZjSplash(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    /**
     * Exposes the host view so ZjSplashModule.create can load an ad into this component.
     */
    public ViewGroup getContainer() {
        return getHostView();
    }

    @JSMethod(uiThread = true)
    public void load(String posID, int timeOut) {
        // Handlers should be registered before this call, since events that fire earlier find null
        // callbacks and are dropped. timeOut is forwarded unchanged.
        AdUtils.instance().loadSplash(activity, getHostView(), this, posID, timeOut);
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
    }

    @Override
    public void onZjAdLoaded() {
        if(this.onZjAdLoadedCallBack != null){
            this.onZjAdLoadedCallBack.invoke("onZjAdLoaded");
        }
    }

    @Override
    public void onZjAdLoadTimeOut() {
        if(this.onZjAdLoadTimeOutCallBack != null){
            this.onZjAdLoadTimeOutCallBack.invoke("onZjAdLoadTimeOut");
        }
    }

    @Override
    public void onZjAdShow() {
        if(this.onZjAdShowCallBack != null){
            this.onZjAdShowCallBack.invoke("onZjAdShow");
        }
    }

    @Override
    public void onZjAdClicked() {
        // Unlike the native express component, a click here is also one-shot, so a second click is
        // not reported unless JS registers again.
        if(this.onZjAdClickCallBack != null){
            this.onZjAdClickCallBack.invoke("onZjAdClick");
        }
    }

    @Override
    public void onZjAdTickOver() {
        if(this.onZjAdTickOverCallBack != null){
            this.onZjAdTickOverCallBack.invoke("onZjAdTickOver");
        }
    }

    /**
     * Dismissal is reported to JS through the close handler with the name onZjAdClose.
     */
    @Override
    public void onZjAdDismissed() {
        if(this.onZjAdCloseCallBack != null){
            this.onZjAdCloseCallBack.invoke("onZjAdClose");
        }
    }

    @Override
    public void onZjAdError(int code, String msg) {
        // The first log line records every error. The second appears only when a handler is
        // registered, which helps tell a dropped error from a delivered one.
        Log.d("main","ZjSplashView.onZjAdError");
        JSONObject jsonObject = new JSONObject();
        // JS receives a JSON object with code and msg fields.
        jsonObject.put("code",code);
        jsonObject.put("msg",msg);
        if(this.onZjAdErrorCallBack != null){
            Log.d("main","ZjSplashView.onZjAdError111");
            this.onZjAdErrorCallBack.invoke(jsonObject);
        }
    }

    @JSMethod(uiThread = true)
    public void onZjAdLoaded(JSCallback callback){
        this.onZjAdLoadedCallBack = callback;
    }

    @JSMethod(uiThread = true)
    public void onZjAdLoadTimeOut(JSCallback callback){
        this.onZjAdLoadTimeOutCallBack = callback;
    }

    @JSMethod(uiThread = true)
    public void onZjAdShow(JSCallback callback){
        this.onZjAdShowCallBack = callback;
    }

    @JSMethod(uiThread = true)
    public void onZjAdClick(JSCallback callback){
        this.onZjAdClickCallBack = callback;
    }

    @JSMethod(uiThread = true)
    public void onZjAdTickOver(JSCallback callback){
        this.onZjAdTickOverCallBack = callback;
    }

    @JSMethod(uiThread = true)
    public void onZjAdClose(JSCallback callback){
        this.onZjAdCloseCallBack = callback;
    }

    @JSMethod(uiThread = true)
    public void onZjAdError(JSCallback callback){
        this.onZjAdErrorCallBack = callback;
    }

}
