/*
 * Wraps one NativeUnifiedADData and passes title, description and destroy straight through to it.
 */
package com.zj.zjsdk.nativead;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * 广点通自渲染广告数据
 */
public class GdtNativeAdData {
    private final NativeUnifiedADData adData;

    /**
     * adData must be non-null, because every method calls it without a check.
     */
    public GdtNativeAdData(NativeUnifiedADData adData) {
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
