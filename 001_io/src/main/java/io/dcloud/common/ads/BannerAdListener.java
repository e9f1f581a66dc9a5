package io.dcloud.common.ads;

/**
 * Banner ad events. An error carries the code and message from the ad SDK.
 */
public interface BannerAdListener {

    /**
     * 当 Banner 条加载失败，会回调该方法
     * @param code 错误码
     * @param message 错误信息
     */
    void onZjAdError(int code, String message);

    /**
     * 当 Banner 条显示在界面上时，会回调该方法
     */
    void onZjAdShow();
    /**
     * 当 Banner 条广告被点击时，会回调该方法
     */
    void onZjAdClicked();
    /**
     * 当点击 Banner 的关闭按钮，Banner 条消失时回调
     */
    void onZjAdClosed();
    /**
     * 当 Banner 广告加载完成时回调
     */
    void onZjAdLoaded();

}
