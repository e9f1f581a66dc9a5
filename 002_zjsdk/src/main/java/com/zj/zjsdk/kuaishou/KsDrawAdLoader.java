/*
 * Loads Kuaishou draw ads and hands them to the listener as full-screen feed video ads. loadAd
 * asks the SDK for the given number of ads, with this object as the listener. onDrawAdLoad wraps
 * each returned KsDrawAd in a KsDrawExpressAd and passes the whole list on, while onError reports
 * the SDK error. The loading flag ties these together: it is set when a request starts and cleared
 * by either callback.
 */
package com.zj.zjsdk.kuaishou;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoListener;
import com.zj.zjsdk.core.express.BaseExpressAd;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: KsDrawAdLoader
 * @Description: 快手信息流全屏视频加载器
 */
public final class KsDrawAdLoader extends BaseExpressAd implements KsLoadManager.DrawAdListener {

    /**
     * True while a request is in flight; any loadAd call made during that time is dropped without
     * a callback.
     */
    private boolean loading = false;

    public KsDrawAdLoader(Activity activity, String posId, ZjSize size, ZjExpressFeedFullVideoListener adListener) {
        super(activity, posId, size, adListener);
    }

    @Override
    public void loadAd() {
        loadAd(1);
    }

    @Override
    public void loadAd(int loadAdCount) {
        if (!loading) {
            loading = true;
            KsScene scene = new KsScene.Builder(Long.parseLong(posId)).adNum(loadAdCount).build();
            KsAdSDK.getLoadManager().loadDrawAd(scene, this);
        }
    }

    @Override
    public void onDrawAdLoad(List<KsDrawAd> list) {
        loading = false;
        if (list != null && !list.isEmpty()) {
            List<ZjExpressFeedFullVideoAd> expressAds = new ArrayList<>();
            for (KsDrawAd nativeAd : list) {
                expressAds.add(new KsDrawExpressAd(activity, nativeAd));
            }
            // The superclass loaded event fires before the listener receives the list of wrapped
            // ads.
            super.onZjAdLoaded();
            if (this.adListener != null) {
                this.adListener.onZjFeedFullVideoLoad(expressAds);
            }
        } else {
            super.onZjAdError(new ZjAdError(99999, "广告数据为空"));
        }
    }

    @Override
    public void onError(int code, String message) {
        loading = false;
        super.onZjAdError(new ZjAdError(code, message));
    }

}
