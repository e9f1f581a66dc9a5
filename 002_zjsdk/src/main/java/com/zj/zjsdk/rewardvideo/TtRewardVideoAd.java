/*
 * Adapts a reward video SDK to RewardVideoAdapter. loadAd builds an AdSlot and requests an ad
 * through the shared TtAdManager, and the SDK's load and interaction callbacks, plus download
 * callbacks for download-type ads, arrive on this object. A load result stores the ad and
 * registers this object for its events, which are forwarded to the base class's onZj methods.
 * showAD shows the stored ad once and then drops it, so each show needs a new load; the loaded,
 * videoCached and shown flags track where the ad is in that cycle.
 */
package com.zj.zjsdk.rewardvideo;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zj.zjsdk.adapter.base.RewardVideoAdapter;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;

/**
 * 穿山甲激励视频广告
 */
public final class TtRewardVideoAd extends RewardVideoAdapter implements
        TTAdNative.RewardVideoAdListener,
        TTAppDownloadListener,
        TTRewardVideoAd.RewardAdInteractionListener {

    /**
     * Set when onRewardVideoAdLoad receives an ad and cleared at the start of each load;
     * showLoadedAd checks it together with videoCached.
     */
    boolean loaded;

    private TtAdManager adManager;
    private TTRewardVideoAd rewardVideoAd;

    private boolean videoCached = false;
    private boolean shown = false;
    private boolean expressStyle = false;

    public TtRewardVideoAd(Activity activity,
                            String codeId,
                            ZjRewardVideoAdListener adListener,
                            boolean loadOnly) {
        super(activity, codeId, adListener, loadOnly);
        // The manager comes from getInstance, and loadAd checks its initialization on every call.
        adManager = TtAdManager.getInstance(activity);

        expressStyle = true;
    }

    @Override
    public long getExpireTimestamp() {

        // The expiry reported is the end time held in the base class's event log.
        return getEventLog().endTime;
    }


    @Override
    public boolean hasShown() {
        return shown;
    }


    @Override
    public void loadAd() {

        // Without an initialized SDK the load stops here with error 999985, and no request is
        // made.
        if (!adManager.isInitialized(activity)) {
            super.onZjAdError(new ZjAdError(999985,"SDK初始化尚未完成！"));
            return;
        }

        Log.d("test","appId.posId="+posId);

        AdSlot slot;
        // The express slot carries the reward name, reward amount, user ID and media extra from
        // the base fields, along with the accepted sizes.
        if (expressStyle) {
            slot = new AdSlot.Builder()
                    .setCodeId(posId)
                    .setSupportDeepLink(true)
                    .setRewardName(rewardName)
                    .setRewardAmount(rewardAmount)
                    //模板广告需要设置期望个性化模板广告的大小
                    .setExpressViewAcceptedSize(500, 500)
                    .setImageAcceptedSize(1080, 1920)
                    .setUserID(userId)
                    .setMediaExtra(extra)
                    .setOrientation(1)
                    .build();
        } else {

            slot = new AdSlot.Builder()
                    .setCodeId(posId)
                    .setSupportDeepLink(true)
                    .setRewardName("金币")
                    .setRewardAmount(1)
                    .setUserID(userId)
                    .setOrientation(1)
                    .build();
        }
        try {
            // Flags are cleared before the request, so an unshown ad from an earlier load cannot
            // be shown until the new one arrives; any exception thrown while starting the request
            // becomes error 999995.
            loaded = false;
            videoCached = false;
            adManager.adNative.loadRewardVideoAd(slot, this);
        } catch (Exception e) {
            super.onZjAdError(new ZjAdError(999995,"SDK加载广告出错！"));
        }
    }

    private void showLoadedAd() {

        // && binds tighter than ||, so the show fails when neither loaded nor videoCached is set,
        // or when no ad is held; for example, loaded true, videoCached false and an ad present
        // shows the ad.
        if (!videoCached && !loaded || rewardVideoAd == null) {
            super.onZjAdError(new ZjAdError(999001,"请先加载广告！或者视频资源缓存到本地"));
        } else {
            rewardVideoAd.showRewardVideoAd(activity);
            // The ad is dropped after showing, so a second show without a new load reports error
            // 999001.
            rewardVideoAd = null;
            shown = true;

        }
    }

    @Override
    public void onError(int code, String message) {
        super.onZjAdError(new ZjAdError(code, message));
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        // A null ad is reported as an error and leaves the stored ad and flags unchanged.
        if (ad == null) {
            onZjAdError(new ZjAdError(99879,"没有拉取到广告"));
            return;
        }

        rewardVideoAd = ad;
        shown = false;
        loaded = true;
        this.rewardVideoAd.setRewardAdInteractionListener(this);

        // 4 为下载类广告
        if (ad.getInteractionType() == 4) {
            ad.setDownloadListener(this);
        }
        // Told last, so a listener that shows the ad here shows it with its listeners set.
        this.onZjAdLoaded(posId);

    }

    @Override
    public void onRewardVideoCached() {
        videoCached = true;

        onZjAdVideoCached();

    }

    @Override
    public void onAdShow() {
        super.onZjAdShow();


    }

    @Override
    public void onAdVideoBarClick() {
        super.onZjAdClick();

    }

    @Override
    public void onAdClose() {
        super.onZjAdClose();

    }

    @Override
    public void onVideoComplete() {
        super.onZjAdVideoComplete();

    }

    @Override
    public void onVideoError() {

    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        if (rewardVerify) {
            // The reward is forwarded only when verification passed; the amount, name and error
            // values passed in are not used.
            super.onZjAdReward(posId);

        }


    }

    @Override
    public void onSkippedVideo() {
        // Skipping is reported to the listener the same way as closing the ad.
        super.onZjAdClose();

    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

    }

    @Override
    public void onInstalled(String fileName, String appName) {

    }

    @Override
    public void showAD(Activity activity) {
        showLoadedAd();
    }

    @Override
    public void showAD() {
        showLoadedAd();
    }

}
