/*
 * Base for interstitial adapters: it sets the Interstitial log type and declares load, show, popup
 * show and close for each platform.
 */
package com.zj.zjsdk.adapter.core;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjInterstitialAdListener;
import com.zj.zjsdk.base.common.AdBase;

/**
 * 插屏广告
 */
public abstract class BaseInterstitialAd extends AdBase<ZjInterstitialAdListener> {

    public BaseInterstitialAd(Activity activity, String posId, ZjInterstitialAdListener adListener) {
        super(activity, posId, adListener);
        this.adType = "Interstitial";
    }

    public abstract void loadAd();

    public abstract void showAd();

    /**
     * Shows on the given activity instead of the one passed at construction.
     */
    public abstract void showAd(Activity activity);

    public abstract void showAsPopup();

    public abstract void close();
}
