/*
 * Adapts the ad SDK's unified interstitial to the Zj interstitial interface and offers full-screen
 * and popup presentation. loadAd replaces any previous ad and applies unmuted video options,
 * duration limits and a play policy derived from the autoplay setting, then starts the load. SDK
 * callbacks for click, close, exposure, receipt and no-ad are forwarded to the base class, while
 * the video media callbacks do nothing. showAd and showAsPopup share one shown flag, so either
 * path can present each load only once.
 */
package com.zj.zjsdk.adapter.init;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;
import com.zj.zjsdk.adapter.core.BaseInterstitialAd;

/**
 * 广点通插屏广告
 */
public class GdtInterstitialAd extends BaseInterstitialAd implements UnifiedInterstitialADListener,
        UnifiedInterstitialMediaListener {
    private static final String TAG = GdtInterstitialAd.class.getSimpleName();

    private UnifiedInterstitialAD interstitialAd;
    private boolean shown;

    public GdtInterstitialAd(Activity activity, String posId,
                                      ZjInterstitialAdListener listener) {
        super(activity, posId, listener);
    }

    @Override
    public void close() {
        // Closing works only on an ad created by loadAd; otherwise the listener hears
        // zjAdNotLoaded.
        if (interstitialAd != null) {
            interstitialAd.close();
        } else {
            zjAdNotLoaded();
        }
    }

    @Override
    public void loadAd() {
        // The old ad is closed and destroyed before a new one is built, so only one
        // UnifiedInterstitialAD is live at a time.
        if (this.interstitialAd != null) {
            this.interstitialAd.close();
            this.interstitialAd.destroy();
            this.interstitialAd = null;
        }
        this.interstitialAd = new UnifiedInterstitialAD(this.activity, posId, this);
        VideoOption videoOption =
                new VideoOption.Builder().setAutoPlayMuted(false).setAutoPlayPolicy(1)
                        .setDetailPageMuted(false).build();

        this.interstitialAd.setVideoOption(videoOption);
        this.interstitialAd.setMinVideoDuration(AdVideoConfig.minVideoDuration);
        this.interstitialAd.setMaxVideoDuration(AdVideoConfig.maxVideoDuration);
        // 根据自动播放策略和当前 WiFi 状态决定视频播放策略
        int autoPlayPolicy = videoOption.getAutoPlayPolicy();
        // Autoplay 1 gives play policy 1. Autoplay 0 gives 1 on connected WiFi and 2 otherwise.
        // Autoplay 2 gives 2, and any other value gives 0. The option built above sets autoplay 1,
        // so this load ends with play policy 1.
        int videoPlayPolicy;
        if (autoPlayPolicy == 1) {
            videoPlayPolicy = 1;
        } else if (autoPlayPolicy == 0) {
            // A null WiFi NetworkInfo counts as not connected, which gives play policy 2.
            NetworkInfo wifiInfo = ((ConnectivityManager) this.activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            videoPlayPolicy = wifiInfo != null && wifiInfo.isConnected() ? 1 : 2;
        } else {
            videoPlayPolicy = autoPlayPolicy == 2 ? 2 : 0;
        }
        this.interstitialAd.setVideoPlayPolicy(videoPlayPolicy);
        this.interstitialAd.loadAD();
        // Clearing shown here lets showAd or showAsPopup present the new ad.
        shown = false;
    }

    @Override
    public void onADClicked() {
        onZjAdClicked();
    }

    @Override
    public void onADClosed() {
        onZjAdClosed();
    }

    @Override
    public void onADExposure() {
        onZjAdShow();
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADOpened() {

    }

    @Override
    public void onADReceive() {
        onZjAdLoaded();
        // 视频类广告才设置媒体监听
        if (interstitialAd.getAdPatternType() == 2) {
            interstitialAd.setMediaListener(this);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        onZjAdError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoError(AdError adError) {

    }

    @Override
    public void onVideoInit() {

    }

    @Override
    public void onVideoLoading() {

    }

    @Override
    public void onVideoPageClose() {

    }

    @Override
    public void onVideoPageOpen() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoReady(long duration) {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void showAd() {
        if (interstitialAd != null) {
            if (!shown) {
                interstitialAd.show();
                shown = true;
            } else {
                zjAdHasShown();
            }
        } else {
            zjAdNotLoaded();
        }
    }

    @Override
    public void showAd(Activity activity) {
        // The passed activity is ignored, and the ad shows through the instance that loadAd built
        // from the activity field.
        showAd();
    }

    @Override
    public void showAsPopup() {
        // The same once-per-load rule as showAd applies, but the ad is presented as a popup
        // window.
        if (interstitialAd != null) {
            if (!shown) {
                interstitialAd.showAsPopupWindow();
                shown = true;
            } else {
                zjAdHasShown();
            }
        } else {
            zjAdNotLoaded();
        }
    }
}
