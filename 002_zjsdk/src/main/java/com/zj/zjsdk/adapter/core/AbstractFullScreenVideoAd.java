/*
 * Base for full-screen video adapters: it sets the log ad type and gives subclasses helpers that
 * forward video-cached and video-complete events to the listener.
 */
package com.zj.zjsdk.adapter.core;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjFullScreenVideoAdListener;
import com.zj.zjsdk.base.common.AdBase;

/**
 * 全屏视频广告
 */
public abstract class AbstractFullScreenVideoAd extends AdBase<ZjFullScreenVideoAdListener> {

    public AbstractFullScreenVideoAd(Activity activity, String posId, ZjFullScreenVideoAdListener adListener) {
        super(activity, posId, adListener);
        this.adType = "FullScreenVideo";
    }

    public abstract void loadAd();

    public abstract void showAd();

    /**
     * Like the other helpers, it is skipped without error when no listener is set.
     */
    protected void onZjAdVideoCached() {
        if (adListener != null) {
            adListener.onZjAdVideoCached();
        }
    }

    protected void onZjAdVideoComplete() {
        if (adListener != null) {
            adListener.onZjAdVideoComplete();
        }
    }
}
