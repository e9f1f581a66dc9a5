/*
 * Starts an interstitial ad from JS and relays its lifecycle events back. create resolves and
 * caches the Activity from the Weex instance context. It returns false without loading when there
 * is no Activity or adid is null. Otherwise it hands loading to AdUtils with this module as the
 * InterstitalAdListener and returns true. Every listener override fires its stored callback with
 * invokeAndKeepAlive, so one registration keeps serving repeated events.
 */
package io.dcloud.common;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import io.dcloud.common.ads.InterstitalAdListener;

public class ZjInterstitialModule extends WXModule  implements InterstitalAdListener {

    private Activity activity;

    private JSCallback onZjAdLoadedCallBack;    // 广告加载完成时回调
    private JSCallback onZjAdClickCallBack;     // 点击回调
    private JSCallback onZjAdShowCallBack;      // 曝光回调
    private JSCallback onZjAdErrorCallBack;     // 广告发生错误回调
    private JSCallback onZjAdCloseCallBack;     // 点击关闭按钮回调


    @JSMethod(uiThread = true)
    public boolean create(String adid) {
        // The local variable shadows the field. The boolean tells JS only whether loading was
        // started, not whether an ad arrived; arrival comes later through onZjAdLoaded.
        Activity activity = getActivity();
        if (activity == null) return false;
        if(adid == null){
            return false;
        }
        AdUtils.instance().loadInterstital(activity,adid,this);
        return true;
    }

    @JSMethod(uiThread = true)
    public void loadAd() {

    }

    @JSMethod(uiThread = true)
    public void showAd() {
    }


    /**
     * Each registration replaces the previous callback of that kind, and a null callback means the
     * event is ignored.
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


    /**
     * The lookup is repeated until the context is an Activity, then the result is cached in the
     * field.
     */
    private Activity getActivity() {
        if (activity == null) {
            Context context = mWXSDKInstance.getContext();
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
        }
        return activity;
    }

    @Override
    public void onZjAdLoaded() {
        if(onZjAdLoadedCallBack != null){
            // Events that carry no data send their own name as a string, for example
            // "onZjAdLoaded".
            onZjAdLoadedCallBack.invokeAndKeepAlive("onZjAdLoaded");
        }
    }

    @Override
    public void onZjAdShow() {
        if(onZjAdShowCallBack != null){
            onZjAdShowCallBack.invokeAndKeepAlive("onZjAdShow");
        }
    }

    @Override
    public void onZjAdClicked() {
        if(onZjAdClickCallBack != null){
            onZjAdClickCallBack.invokeAndKeepAlive("onZjAdClick");
        }
    }

    @Override
    public void onZjAdClosed() {
        if(onZjAdCloseCallBack != null){
            onZjAdCloseCallBack.invokeAndKeepAlive("onZjAdClose");
        }
    }

    @Override
    public void onZjAdError(int error, String msg) {
        // For example, onZjAdError(2, "timeout") sends {"code":2,"msg":"timeout"}.
        JSONObject object = new JSONObject();
        object.put("code",error);
        object.put("msg",msg);
        if(onZjAdErrorCallBack != null){
            onZjAdErrorCallBack.invokeAndKeepAlive(object);
        }
    }

}
