/*
 * Base for native ads that pass their loaded data to a ZjNativeAdListener: a subclass loads, then
 * calls onZjNativeAdLoaded.
 */
package com.zj.zjsdk.core.natives;

import android.app.Activity;

import com.zj.zjsdk.ad.natives.ZjNativeAdData;
import com.zj.zjsdk.ad.natives.ZjNativeAdListener;
import com.zj.zjsdk.base.common.AdBase;

/**
 * 自渲染广告：加载到的数据交给监听器，由调用方自己展示
 */
public abstract class BaseNativeAd extends AdBase<ZjNativeAdListener> {
    /**
     * Kept here with its own type so the data handoff can call onZjNativeAdLoaded on it.
     */
    protected ZjNativeAdListener listener;

    public BaseNativeAd(Activity activity, String posId, ZjNativeAdListener listener) {
        super(activity, posId, listener);
        this.listener = listener;
        this.adType = "NativeAd";
    }

    public abstract void loadAd();

    protected void onZjNativeAdLoaded(ZjNativeAdData adData) {
        // The base class's loaded event runs before the data reaches the listener; a null listener
        // only skips the handoff.
        onZjAdLoaded();
        if (listener != null) {
            listener.onZjNativeAdLoaded(adData);
        }
    }
}
