/*
 * Base for banner adapters: it holds the container the banner view goes into and sets the ad type
 * to Banner for event logs.
 */
package com.zj.zjsdk.adapter.core;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjsdk.ad.ZjBannerAdListener;
import com.zj.zjsdk.base.common.AdBase;

/**
 * Banner广告：广告视图放在 bannerContainer 中
 */
public abstract class AbstractBannerAd extends AdBase<ZjBannerAdListener> {
    /**
     * May be null after the three-argument constructor; set it with setBannerContainer before
     * loadAD.
     */
    protected ViewGroup bannerContainer;

    public AbstractBannerAd(Activity activity, String posId, ZjBannerAdListener adListener) {
        this(activity, posId, adListener, null);
    }

    public AbstractBannerAd(Activity activity, String posId, ZjBannerAdListener adListener, ViewGroup bannerContainer) {
        super(activity, posId, adListener);
        this.bannerContainer = bannerContainer;
        this.adType = "Banner";
    }

    /**
     * Subclasses start loading here; results come back through the AdBase event methods.
     */
    public abstract void loadAD();

    public void setBannerContainer(ViewGroup container) {
        this.bannerContainer = container;
    }

    /**
     * 轮播间隔（秒），0 表示不轮播
     */
    public void setRefresh(int interval) {
    }
}
