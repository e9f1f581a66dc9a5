/*
 * Wraps a GDT native ad data object and passes the title, the description and destroy straight
 * through to it.
 */
package com.zj.zjsdk.ad.natives;

import com.zj.zjsdk.nativead.GdtNativeAdData;

/**
 * 自渲染广告数据：由调用方取标题、描述绑定到自己的视图，用完后 destroy
 */
public class ZjNativeAdData {
    /**
     * Every method delegates to this object, so it must not be null.
     */
    private final GdtNativeAdData adData;

    public ZjNativeAdData(GdtNativeAdData adData) {
        this.adData = adData;
    }

    public String getTitle() {
        return adData.getTitle();
    }

    public String getDesc() {
        return adData.getDesc();
    }

    public void destroy() {
        adData.destroy();
    }
}
