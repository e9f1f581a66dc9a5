/*
 * Redeclares the four inherited defaults as abstract, so native express listeners must implement
 * each one.
 */
package com.zj.zjsdk.ad;

public interface ZjNativeExpressAdListener extends ZjAdListener {

    void onZjAdLoaded();

    void onZjAdShow();

    void onZjAdClicked();

    void onZjAdClosed();
}
