/*
 * Base for content-page adapters. Its three lifecycle methods do nothing here, so a subclass
 * overrides only what its platform supports.
 */
package com.zj.zjsdk.adapter.core;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjContentAdListener;
import com.zj.zjsdk.base.common.AdBase;

/**
 * 内容页广告：showAd 把内容页放进给定 id 的容器，hideAd 隐藏，onResume 重新显示
 */
public abstract class AbstractContentAd extends AdBase<ZjContentAdListener> {

    public AbstractContentAd(Activity activity, ZjContentAdListener adListener, String posId) {
        super(activity, posId, adListener);
        // adType is the name this ad's events are logged under.
        this.adType = "ContentAD";
    }

    public void showAd(int containerId) {
    }

    public void hideAd() {
    }

    public void onResume() {
    }
}
