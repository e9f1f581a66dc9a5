/*
 * Interstitial ad callbacks: error, loaded, shown, clicked and closed.
 */
package io.dcloud.common.ads;

public interface InterstitalAdListener {

    void onZjAdError(int code, String message);
    void onZjAdShow();
    void onZjAdClicked();
    void onZjAdClosed();
    void onZjAdLoaded();
}
