package com.baidu.mobads.sdk.api;

/**
 * Stand-in for the Baidu mobile ads SDK's interstitial listener (no ad service here).
 */
public interface InterstitialAdListener {
    void onAdReady();

    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(int errorCode, String reason);
}
