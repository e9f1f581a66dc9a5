/*
 * Only onZjAdError is abstract, so a lambda can implement this interface.
 */
package com.zj.zjsdk.ad;

/**
 * 各类广告监听器的公共部分。AdBase 经由它转发加载、曝光、点击、关闭和错误事件；
 * 没有这些事件的广告类型不必实现它们。
 */
public interface ZjAdListener {

    default void onZjAdLoaded() {
    }

    default void onZjAdShow() {
    }

    default void onZjAdClicked() {
    }

    default void onZjAdClosed() {
    }

    void onZjAdError(ZjAdError error);
}
