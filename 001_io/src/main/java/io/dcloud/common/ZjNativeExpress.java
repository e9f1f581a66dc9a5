/*
 * Hosts a native express ad inside a Weex component. JS calls load, which asks AdUtils to fill
 * this component's host view and registers the component itself as the ad listener. JS first
 * registers one handler per event through the onZjAd* methods that take a JSCallback. The listener
 * overrides of the same names then forward each ad event to the stored handler, so events that
 * arrive before registration are dropped. The component width is converted from pixels to dp
 * before the request.
 */
package io.dcloud.common;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXVContainer;

import io.dcloud.common.ads.NativeExpressAdListener;

public class ZjNativeExpress extends BaseComponent implements NativeExpressAdListener {
    FrameLayout frameLayout;
    private JSCallback onZjAdLoadedCallBack;
    private JSCallback onZjAdShowCallBack;
    private JSCallback onZjAdClickCallBack;
    private JSCallback onZjAdCloseCallBack;
    private JSCallback onZjAdErrorCallBack;

    public ZjNativeExpress(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    public ZjNativeExpress(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    public ViewGroup getContainer() {
        return getHostView();
    }

    @JSMethod(uiThread = true)
    public void load(String posID,boolean muted) {
        // The ad width is the component's laid-out width, truncated to int and converted to dp; no
        // height is passed.
        AdUtils.instance().loadNativeExpress(activity, getHostView(), posID, toDp((int)getLayoutWidth()),muted,this);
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

    @JSMethod(uiThread = true)
    public void onZjAdLoaded(JSCallback callback){
        this.onZjAdLoadedCallBack = callback;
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
    public void onZjAdClose(JSCallback callback){
        this.onZjAdCloseCallBack = callback;
    }

    @JSMethod(uiThread = true)
    public void onZjAdError(JSCallback callback){
        this.onZjAdErrorCallBack = callback;
    }

    @Override
    public void onZjAdLoaded() {
        // invoke is one-shot in Weex, so the loaded, show, close and error handlers each fire at
        // most once per registration.
        if(this.onZjAdLoadedCallBack != null){
            this.onZjAdLoadedCallBack.invoke("onZjAdLoaded");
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
        // Clicks use invokeAndKeepAlive so the same handler stays valid and every click reaches
        // JS.
        if(this.onZjAdClickCallBack != null){
            this.onZjAdClickCallBack.invokeAndKeepAlive("onZjAdClick");
        }
    }

    @Override
    public void onZjAdError(int code, String msg) {
        // The object is built even when no handler is registered; JS receives it with code and msg
        // fields.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code",code);
        jsonObject.put("msg",msg);
        if(this.onZjAdErrorCallBack != null){
            this.onZjAdErrorCallBack.invoke(jsonObject);
        }
    }

    @Override
    public void onZjAdClosed() {
        if(this.onZjAdCloseCallBack != null){
            this.onZjAdCloseCallBack.invoke("onZjAdClose");
        }
    }



    /**
     * Rounds to the nearest dp by adding 0.5 before truncation: 1000 px at density 2.75 gives
     * 363.6 + 0.5 = 364.1, so 364.
     */
    private int toDp(int px) {
        Resources resources = activity.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return (int) (px / dm.density + 0.5f);
    }
}
