/*
 * Redeclaring the inherited defaults as abstract forces banner listeners to implement all four
 * events.
 */
package com.zj.zjsdk.ad;

public interface ZjBannerAdListener extends ZjAdListener {

    void onZjAdLoaded();

    void onZjAdShow();

    void onZjAdClicked();

    void onZjAdClosed();
}
