package com.baidu.mobads.sdk.api;

/**
 * Stand-in for the Baidu mobile ads SDK's banner listener (no ad service here).
 */
public interface AdViewListener {
    void onAdReady(AdView adView);

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdFailed(int errorCode, String reason);
}
