/*
 * Wraps a Baidu InterstitialAd behind the interstitial API. loadAd replaces any earlier ad and
 * clears the shown flag. showAd shows a ready ad once; otherwise it reports an already-shown or
 * not-loaded error. close destroys the ad, and the Baidu callbacks go to the AdBase event methods.
 */
package com.zj.zjsdk.adapter.baidu;

import android.app.Activity;

import com.baidu.mobads.sdk.api.InterstitialAd;
import com.baidu.mobads.sdk.api.InterstitialAdListener;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;
import com.zj.zjsdk.adapter.core.BaseInterstitialAd;

/**
 * 百度插屏广告
 */
public class BdInterstitialAdapter extends BaseInterstitialAd implements InterstitialAdListener {

    private InterstitialAd interstitialAd;
    /**
     * Set when showAd hands the ad to the SDK and cleared by each loadAd, so a second showAd
     * before reloading reports error 999002.
     */
    private boolean shown;

    public BdInterstitialAdapter(Activity activity, String posId, ZjInterstitialAdListener listener) {
        super(activity, posId, listener);
    }

    @Override
    public void loadAd() {
        // Destroys the previous ad before its reference is replaced, since the reference is lost
        // once reassigned.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(activity, posId);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
        shown = false;
    }

    @Override
    public void showAd() {
        showAd(activity);
    }

    @Override
    public void showAd(Activity activity) {
        // Checked first, so a shown ad gives the already-shown error even while the SDK still
        // reports it ready.
        if (shown) {
            zjAdHasShown();
        } else if (interstitialAd != null && interstitialAd.isAdReady()) {
            interstitialAd.showAd(activity);
            shown = true;
        } else {
            zjAdNotLoaded();
        }
    }

    /**
     * 百度插屏没有弹窗形式，按普通插屏展示
     */
    @Override
    public void showAsPopup() {
        showAd(activity);
    }

    @Override
    public void close() {
        // Nulling the reference makes a later showAd report not loaded until loadAd runs again;
        // calling close with no ad reports 999001.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        } else {
            zjAdNotLoaded();
        }
    }

    @Override
    public void onAdReady() {
        onZjAdLoaded();
    }

    @Override
    public void onAdPresent() {
        onZjAdShow();
    }

    @Override
    public void onAdClick() {
        onZjAdClicked();
    }

    @Override
    public void onAdDismissed() {
        onZjAdClosed();
    }

    @Override
    public void onAdFailed(int errorCode, String reason) {
        onZjAdError(new ZjAdError(errorCode, reason));
    }
}
