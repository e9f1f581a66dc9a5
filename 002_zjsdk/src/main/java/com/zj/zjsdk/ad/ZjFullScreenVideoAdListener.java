/*
 * Makes the inherited defaults abstract again and adds video-cached and video-complete events, so
 * implementers must handle all of them.
 */
package com.zj.zjsdk.ad;

public interface ZjFullScreenVideoAdListener extends ZjAdListener {

    void onZjAdLoaded();

    void onZjAdVideoCached();

    void onZjAdShow();

    void onZjAdClicked();

    void onZjAdVideoComplete();

    void onZjAdClosed();
}
