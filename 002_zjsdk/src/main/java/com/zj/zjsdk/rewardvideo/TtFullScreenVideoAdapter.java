/*
 * Loads and plays one full-screen video per load through the shared TtAdManager. loadAd resets
 * state and requests the ad, onFullScreenVideoAdLoad keeps it and attaches this object as
 * interaction listener, and showAd plays it. fullScreenVideoAd and shown together decide what
 * showAd does. The SDK's show, click, close and completion callbacks map one to one onto Zj
 * events.
 */
package com.zj.zjsdk.rewardvideo;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjFullScreenVideoAdListener;
import com.zj.zjsdk.adapter.core.AbstractFullScreenVideoAd;

/**
 * 穿山甲全屏视频广告
 */
public final class TtFullScreenVideoAdapter extends AbstractFullScreenVideoAd implements
        TTAdNative.FullScreenVideoAdListener,
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    private TtAdManager adManager;
    private TTFullScreenVideoAd fullScreenVideoAd;
    private boolean shown;

    public TtFullScreenVideoAdapter(Activity activity, String posId, ZjFullScreenVideoAdListener adListener) {
        super(activity, posId, adListener);
        adManager = TtAdManager.getInstance(activity);
    }

    @Override
    public void loadAd() {
        if (!adManager.isInitialized(activity)) {
            onZjAdError(new ZjAdError(999985, "SDK初始化尚未完成！"));
            return;
        }
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500)
                .setOrientation(1)
                .build();
        // Showing is refused until the new ad has loaded.
        fullScreenVideoAd = null;
        // Cleared so the next ad can play once, even if the last one was shown.
        shown = false;
        adManager.adNative.loadFullScreenVideoAd(slot, this);
    }

    @Override
    public void onError(int code, String message) {
        // After a failed load fullScreenVideoAd stays null, so showAd reports not loaded.
        onZjAdError(new ZjAdError(code, message));
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // Stored before onZjAdLoaded, so a showAd made from the loaded callback finds the ad.
        fullScreenVideoAd = ad;
        onZjAdLoaded();
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(this);
    }

    @Override
    public void onFullScreenVideoCached() {
        onZjAdVideoCached();
    }

    @Override
    public void onAdShow() {
        onZjAdShow();
    }

    @Override
    public void onAdVideoBarClick() {
        onZjAdClicked();
    }

    @Override
    public void onAdClose() {
        onZjAdClosed();
    }

    @Override
    public void onVideoComplete() {
        onZjAdVideoComplete();
    }

    /**
     * Trace: after a load the first call plays, a second call reports already shown, and a call
     * before any load has finished reports not loaded.
     */
    @Override
    public void showAd() {
        if (fullScreenVideoAd != null) {
            if (!shown) {
                fullScreenVideoAd.showFullScreenVideoAd(activity);
                shown = true;
            } else {
                zjAdHasShown();
            }
        } else {
            zjAdNotLoaded();
        }
    }
}
