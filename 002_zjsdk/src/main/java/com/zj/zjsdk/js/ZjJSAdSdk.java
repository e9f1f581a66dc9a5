/*
 * Bridge for page JavaScript that drives one reward video at a time. setJSSDKCallBack must run
 * before the page calls in. loadRewardVideo builds and loads a new ad for the user on the UI
 * thread, and showRewardVideo plays the latest one. This object is the ad's listener: load, trade
 * ID, reward info and click events go out as ZJSDK_Message broadcasts, while close and errors call
 * the page's ZjJSAdSdkCallback.
 */
package com.zj.zjsdk.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zj.zjsdk.ZjUser;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAd;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.core.receiver.MessageReceiver;

/**
 * 页面的广告：为用户加载并播放激励视频，发出加载、交易ID、奖励和点击事件；
 * 视频关闭或出错时经 WebView 告诉页面（ZjJSAdSdkCallback）
 */
public final class ZjJSAdSdk implements ZjRewardVideoAdListener {
    private Activity activity;
    private WebView webView;
    private ZjUser user;
    /**
     * Replaced on every load, so showRewardVideo plays the latest ad.
     */
    private ZjRewardVideoAd rewardVideoAd;

    public ZjJSAdSdk setJSSDKCallBack(Activity activity, WebView webView, ZjUser user) {
        this.activity = activity;
        this.webView = webView;
        this.user = user;
        return this;
    }

    @JavascriptInterface
    public void loadRewardVideo(final String posId) {
        // JavascriptInterface methods run off the UI thread, so creating and loading the ad is
        // posted to it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rewardVideoAd = new ZjRewardVideoAd(activity, posId, ZjJSAdSdk.this);
                // Reads user, so setJSSDKCallBack must have been called with a non-null user
                // before the page calls this.
                rewardVideoAd.setUserId(user.userID);
                rewardVideoAd.setExtra(user.ext);
                rewardVideoAd.loadAd();
            }
        });
    }

    @JavascriptInterface
    public void showRewardVideo() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A show before any load does nothing and tells the page nothing.
                if (rewardVideoAd != null) {
                    rewardVideoAd.showAD();
                }
            }
        });
    }

    private void answerPage(String event) {
        // The guard skips pages that define no ZjJSAdSdkCallback. For example, a close runs
        // ZjJSAdSdkCallback('onZjAdClose').
        webView.evaluateJavascript("window.ZjJSAdSdkCallback && ZjJSAdSdkCallback('" + event + "')", null);
    }

    @Override
    public void onZjAdLoaded(String adId) {
        // The number is sent as 0; onReceive does not pass it on for these event names.
        MessageReceiver.send(activity, "adLoaded", adId, 0);
    }

    @Override
    public void onZjAdTradeId(String tradeId) {
        MessageReceiver.send(activity, "tradeId", tradeId, 0);
    }

    @Override
    public void onZjAdReward(String rewardInfo) {
        MessageReceiver.send(activity, "adRewardInfo", rewardInfo, 0);
    }

    @Override
    public void onZjAdClick() {
        MessageReceiver.send(activity, "adClick", null, 0);
    }

    @Override
    public void onZjAdClose() {
        answerPage("onZjAdClose");
    }

    @Override
    public void onZjAdError(ZjAdError error) {
        answerPage("onZjAdError");
    }

    /**
     * Cache, show, expose and completion events are not passed on.
     */
    @Override
    public void onZjAdVideoCached() {
    }

    @Override
    public void onZjAdShow() {
    }

    @Override
    public void onZjAdExpose() {
    }

    @Override
    public void onZjAdShowError(ZjAdError error) {
        // Show errors reach the page under the same name as load errors.
        answerPage("onZjAdError");
    }

    @Override
    public void onZjAdVideoComplete() {
    }
}
