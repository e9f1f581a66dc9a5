/*
 * Native express ad callbacks: error, loaded, shown, clicked and closed.
 */
package io.dcloud.common.ads;

public interface NativeExpressAdListener {

    void onZjAdError(int code, String message);
    void onZjAdShow();
    void onZjAdClicked();
    void onZjAdClosed();
    void onZjAdLoaded();
}
