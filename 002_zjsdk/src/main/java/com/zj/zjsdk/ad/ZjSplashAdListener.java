/*
 * Makes the load, show and click defaults abstract and adds dismissal, timeout and tick-over
 * events; onZjAdClosed stays optional.
 */
package com.zj.zjsdk.ad;

public interface ZjSplashAdListener extends ZjAdListener {

    void onZjAdLoaded();

    void onZjAdShow();

    void onZjAdClicked();

    /** 广告展示消失 */
    void onZjAdDismissed();

    /** 广告加载时间超过超时时间 */
    void onZjAdLoadTimeOut();

    /** 广告计时结束 */
    void onZjAdTickOver();
}
