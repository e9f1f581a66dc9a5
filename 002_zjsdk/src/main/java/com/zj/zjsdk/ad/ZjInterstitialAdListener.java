/*
 * Redeclares the four inherited defaults as abstract, so interstitial listeners must implement
 * each one.
 */
package com.zj.zjsdk.ad;

public interface ZjInterstitialAdListener extends ZjAdListener {

    void onZjAdLoaded();

    void onZjAdShow();

    void onZjAdClicked();

    void onZjAdClosed();
}
