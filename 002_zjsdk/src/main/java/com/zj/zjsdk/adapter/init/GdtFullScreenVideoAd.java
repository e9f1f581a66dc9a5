/*
 * Wraps a full-screen unified interstitial from the ad SDK behind the Zj full-screen video
 * callbacks. loadAd builds a fresh ad object with the shared video settings and starts a
 * full-screen load. The SDK then calls back into this object, which forwards load, exposure,
 * click, close, cache, completion and error events to the base class. The shown flag is reset on
 * each load, so showAd presents a loaded ad once and reports any further call instead.
 */
package com.zj.zjsdk.adapter.init;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjFullScreenVideoAdListener;
import com.zj.zjsdk.adapter.core.AbstractFullScreenVideoAd;

/**
 * 广点通全屏视频
 */
public final class GdtFullScreenVideoAd extends AbstractFullScreenVideoAd implements UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {

    /**
     * Null until the first loadAd, and replaced on every reload.
     */
    private UnifiedInterstitialAD interstitialAd;
    private boolean shown;

    public GdtFullScreenVideoAd(Activity activity, String posId, ZjFullScreenVideoAdListener listener) {
        super(activity, posId, listener);
    }

    @Override
    public final void loadAd() {
        // Any previous ad is closed and destroyed before it is replaced, so a reload never leaves
        // two ad objects behind.
        if (interstitialAd != null) {
            interstitialAd.close();
            interstitialAd.destroy();
            interstitialAd = null;
        }
        interstitialAd = new UnifiedInterstitialAD(activity, posId, this);
        // buildVideoOption(false) becomes setAutoPlayMuted(true), so the video autoplays with the
        // sound off.
        interstitialAd.setVideoOption(AdVideoConfig.buildVideoOption(false));
        interstitialAd.setMinVideoDuration(AdVideoConfig.minVideoDuration);
        interstitialAd.setMaxVideoDuration(AdVideoConfig.maxVideoDuration);
        interstitialAd.setVideoPlayPolicy(AdVideoConfig.getVideoPlayPolicy());

        interstitialAd.loadFullScreenAD();
        shown = false;
    }

    @Override
    public final void onADClicked() {
        onZjAdClicked();
    }

    @Override
    public final void onADClosed() {
        onZjAdClosed();
    }

    @Override
    public final void onADExposure() {
        onZjAdShow();
    }

    @Override
    public final void onADLeftApplication() {

    }

    @Override
    public final void onADOpened() {

    }

    @Override
    public final void onADReceive() {
        // Cache and completion events reach this object only for pattern type 2, because the media
        // listener is attached only in that case.
        onZjAdLoaded();
        // 视频类广告才设置媒体监听
        if (interstitialAd.getAdPatternType() == 2) {
            interstitialAd.setMediaListener(this);
        }
    }

    @Override
    public final void onNoAD(AdError adError) {
        onZjAdError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public final void onVideoCached() {
        onZjAdVideoCached();
    }

    @Override
    public final void onVideoComplete() {
        onZjAdVideoComplete();
    }

    @Override
    public final void onVideoError(AdError adError) {
        // Playback errors go to the same onZjAdError as load failures in onNoAD, so listeners can
        // tell them apart only by code and message.
        onZjAdError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public final void onVideoInit() {

    }

    @Override
    public final void onVideoLoading() {

    }

    @Override
    public final void onVideoPageClose() {

    }

    @Override
    public final void onVideoPageOpen() {

    }

    @Override
    public final void onVideoPause() {

    }

    @Override
    public final void onVideoReady(long duration) {

    }

    @Override
    public final void onVideoStart() {

    }

    @Override
    public final void showAd() {
        if (interstitialAd != null) {
            // A second call for the same load reports zjAdHasShown, and a call before any loadAd
            // reports zjAdNotLoaded.
            if (!shown) {
                interstitialAd.showFullScreenAD(activity);
                shown = true;
            } else {
                zjAdHasShown();
            }
        } else {
            zjAdNotLoaded();
        }
    }
}
