/*
 * Base for feed full-screen video ads: keeps the requested size and an optional container, sets
 * the ad type to FeedFullVideo, and leaves both ways of loading to subclasses, which may also
 * override the empty onResume.
 */
package com.zj.zjsdk.core.express;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoListener;
import com.zj.zjsdk.base.common.AdBase;

/**
 * 信息流全屏视频广告：加载器把广告交给监听器，自渲染的实现画进 viewContain
 */
public abstract class BaseExpressAd extends AdBase<ZjExpressFeedFullVideoListener> {
    protected ZjSize size;
    protected ViewGroup viewContain;

    public BaseExpressAd(Activity activity, String posId, ZjSize size, ZjExpressFeedFullVideoListener adListener) {
        // Without a container, viewContain stays null, so a subclass built this way has no view to
        // draw into.
        this(activity, posId, size, null, adListener);
    }

    public BaseExpressAd(Activity activity, String posId, ZjSize size, ViewGroup viewContain, ZjExpressFeedFullVideoListener adListener) {
        super(activity, posId, adListener);
        this.size = size;
        this.viewContain = viewContain;
        this.adType = "FeedFullVideo";
    }

    public abstract void loadAd();

    /**
     * loadAd(int) takes how many ads to request; the draw loader test asks for 2 this way.
     */
    public abstract void loadAd(int loadAdCount);

    public void onResume() {
    }
}
