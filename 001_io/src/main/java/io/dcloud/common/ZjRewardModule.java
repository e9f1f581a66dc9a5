/*
 * Exposes rewarded video ads to Weex JS as a module. create starts a load through AdUtils with
 * this module as the listener, and showAd asks AdUtils to play the video. The onZjAd* methods that
 * take a JSCallback store one handler per event, and the listener overrides forward events to
 * them, skipping any that are not yet registered. Every forwarded event uses invokeAndKeepAlive,
 * so one registered handler receives repeated events across loads and shows. The Activity used for
 * loading is resolved lazily from the Weex instance context.
 */
package io.dcloud.common;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import io.dcloud.common.ads.RewardVideoAdListener;

public class ZjRewardModule extends WXModule implements RewardVideoAdListener {
    /**
     * Set only by getActivity, which is the one place that reads it.
     */
    private Activity activity;
    private JSCallback onZjAdLoadedCallBack;
    private JSCallback onZjAdShowCallBack;
    private JSCallback onZjAdClickCallBack;
    private JSCallback onZjAdCloseCallBack;
    private JSCallback onZjAdErrorCallBack;
    private JSCallback onZjAdRewardCallBack;
    private JSCallback onZjAdTradeIdCallBack;
    private JSCallback onZjAdVideoCachedCallBack;

    /**
     * Returns false without requesting anything when the Weex context is not an Activity or posID
     * is null. A true result only means the load request was handed to AdUtils; the outcome
     * arrives later through the listener methods. userID, customData, amount, name and muted are
     * passed through unchanged.
     */
    @JSMethod(uiThread = true)
    public boolean create(String posID,String userID,String customData, int amount, String name, boolean muted) {
        if (getActivity() == null) {
            return false;
        }

        if(posID == null){
            return false;
        }

        AdUtils.instance().loadRewarVideo(getActivity(),posID,userID,customData, amount,name,muted,this);

        return true;
    }

    @JSMethod(uiThread = true)
    public void showAd(){
        // No ad reference is kept in this module, so AdUtils alone decides which video plays.
        AdUtils.instance().showRewarVideo();
    }

    @JSMethod(uiThread = true)
    public void loadAd() {


    }

    @JSMethod(uiThread = true)
    public void onZjAdLoaded(JSCallback callback){
        this.onZjAdLoadedCallBack = callback;
    }

    @JSMethod(uiThread = true)
    public void onZjAdTradeId(JSCallback callback){
        this.onZjAdTradeIdCallBack = callback;
    }

    @JSMethod(uiThread = true)
    public void onZjAdVideoCached(JSCallback callback){
        this.onZjAdVideoCachedCallBack = callback;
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
    public void onZjAdReward(JSCallback callback){
        this.onZjAdRewardCallBack = callback;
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
    public void onZjAdTradeId(String tradeId) {
        // The trade id reaches JS as a JSON object with a single tradeId field.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("tradeId",tradeId);
        if(this.onZjAdTradeIdCallBack != null){
            this.onZjAdTradeIdCallBack.invokeAndKeepAlive(jsonObject);
        }
    }

    /**
     * The adId argument is not forwarded, so JS receives only the event name.
     */
    @Override
    public void onZjAdLoaded(String adId) {
        if(this.onZjAdLoadedCallBack != null){
            this.onZjAdLoadedCallBack.invokeAndKeepAlive("onZjAdLoaded");
        }
    }

    @Override
    public void onZjAdVideoCached() {
        if(this.onZjAdVideoCachedCallBack != null){
            this.onZjAdVideoCachedCallBack.invokeAndKeepAlive("onZjAdVideoCached");
        }
    }

    @Override
    public void onZjAdExpose() {
    }

    @Override
    public void onZjAdShow() {
        if(this.onZjAdShowCallBack != null){
            this.onZjAdShowCallBack.invokeAndKeepAlive("onZjAdShow");
        }
    }

    @Override
    public void onZjAdShowError(int code, String msg) {
        // Show failures and load failures reach the same error handler with the same code and msg
        // shape.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code",code);
        jsonObject.put("msg",msg);
        if(this.onZjAdErrorCallBack != null){
            this.onZjAdErrorCallBack.invokeAndKeepAlive(jsonObject);
        }
    }

    @Override
    public void onZjAdClick() {
        if(this.onZjAdClickCallBack != null){
            this.onZjAdClickCallBack.invokeAndKeepAlive("onZjAdClick");
        }
    }



    @Override
    public void onZjAdReward(String name) {
        // The reward name is not forwarded; JS receives only the event name.
        if(this.onZjAdRewardCallBack != null){
            this.onZjAdRewardCallBack.invokeAndKeepAlive("onZjAdReward");
        }
    }

    @Override
    public void onZjAdClose() {
        if(this.onZjAdCloseCallBack != null){
            this.onZjAdCloseCallBack.invokeAndKeepAlive("onZjAdClose");
        }
    }

    @Override
    public void onZjAdVideoComplete() {

    }

    @Override
    public void onZjAdError(int code, String msg) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code",code);
        jsonObject.put("msg",msg);
        if(this.onZjAdErrorCallBack != null){
            this.onZjAdErrorCallBack.invokeAndKeepAlive(jsonObject);
        }
    }


    /**
     * Caches the Activity the first time it is found. While the context is not an Activity, this
     * returns null and tries again on the next call.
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
}
