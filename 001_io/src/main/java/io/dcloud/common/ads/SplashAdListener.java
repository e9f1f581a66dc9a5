/*
 * Splash ad callbacks: loaded, load error, shown, clicked, dismissed, a load that passes its
 * timeout, and the end of the countdown.
 */
package io.dcloud.common.ads;

public interface SplashAdListener {

    /**
     * 广告点击时回调
     */
    void onZjAdClicked();

    /**
     * 广告展现时回调
     */
    void onZjAdShow();

    /**
     * 广告展示消失时回调
     */
    void onZjAdDismissed();

    /**
     * 获取广告失败时回调
     */
    void onZjAdError(int code, String msg);

    /**
     * 广告已加载成功
     */
    void onZjAdLoaded();

    //广告加载时间超过超时时间时的回调
    void onZjAdLoadTimeOut();

    //广告计时结束时回调
    void onZjAdTickOver();

}
