/*
 * Puts a banner ad inside this component's host view and passes its events back to JS. JS first
 * registers one callback per event through the onZjAd* methods taking a JSCallback, then calls
 * load with an ad id. AdUtils loads into the host view with this component as the
 * BannerAdListener, and each listener override forwards its event to the stored callback when one
 * is set. An event that fires before its callback is registered is dropped, so registration must
 * come before load.
 */
package io.dcloud.common;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXVContainer;

import io.dcloud.common.ads.BannerAdListener;

public class ZjBanner extends BaseComponent implements BannerAdListener {

    /**
     * Each field holds the latest callback JS registered for that event. A later registration
     * replaces it, and while it is null the event is ignored.
     */
    private JSCallback onZjAdLoadedCallBack;    // 广告加载完成时回调
    private JSCallback onZjAdClickCallBack;     // 点击回调
    private JSCallback onZjAdShowCallBack;      // 曝光回调
    private JSCallback onZjAdErrorCallBack;     // 广告发生错误回调
    private JSCallback onZjAdCloseCallBack;     // 点击关闭按钮回调

    FrameLayout frameLayout;

    public ZjBanner(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }


    public ZjBanner(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    /**
     * This is the same host view that load hands to AdUtils as the ad container.
     */
    public ViewGroup getContainer(){
        return getHostView();
    }


    @JSMethod(uiThread = true)
    public void load(String adId) {
        // The host view is the ad container. This component is the listener, so every result
        // comes back through the overrides below.
        AdUtils.instance().loadBanner(activity, getHostView(), adId, this);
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


    /**
     * Registration only stores the callback. Nothing fires until load has been called and AdUtils
     * reports back.
     */
    @JSMethod(uiThread = true)
    public void onZjAdLoaded(JSCallback callback){
        onZjAdLoadedCallBack = callback;
    }


    @JSMethod(uiThread = true)
    public void onZjAdShow(JSCallback callback){
        onZjAdShowCallBack = callback;
    }


    @JSMethod(uiThread = true)
    public void onZjAdClick(JSCallback callback){
        onZjAdClickCallBack = callback;
    }


    @JSMethod(uiThread = true)
    public void onZjAdClose(JSCallback callback){
        onZjAdCloseCallBack = callback;
    }

    @JSMethod(uiThread = true)
    public void onZjAdError(JSCallback callback){
        onZjAdErrorCallBack = callback;
    }


    @Override
    public void onZjAdLoaded() {
        if(onZjAdLoadedCallBack != null){
            // Weex treats a callback fired with invoke as single-use on the JS side. Load, show
            // and close are expected once per banner.
            onZjAdLoadedCallBack.invoke("onZjAdLoaded");
        }
    }

    @Override
    public void onZjAdShow() {
        if(onZjAdShowCallBack != null){
            onZjAdShowCallBack.invoke("onZjAdShow");
        }
    }

    @Override
    public void onZjAdClicked() {
        if(onZjAdClickCallBack != null){
            // Click uses invokeAndKeepAlive, so the JS callback survives repeated clicks on the
            // same banner.
            onZjAdClickCallBack.invokeAndKeepAlive("onZjAdClick");
        }
    }

    @Override
    public void onZjAdError(int error, String msg) {
        // The payload is built even when no error callback is set. For example, onZjAdError(-1,
        // "timeout") yields {"code":-1,"msg":"timeout"}.
        JSONObject object = new JSONObject();
        object.put("code",error);
        object.put("msg",msg);
        if(onZjAdErrorCallBack != null){
            onZjAdErrorCallBack.invoke(object);
        }
    }

    @Override
    public void onZjAdClosed() {
        if(onZjAdCloseCallBack != null){
            onZjAdCloseCallBack.invoke("onZjAdClose");
        }
    }

}
