/*
 * Loads and shows a Kuaishou full-screen video ad through the superclass event methods. loadAd
 * sends the request with this object as the load listener. onFullScreenVideoAdLoad keeps the first
 * ad of the result, and showAd later plays it if the SDK still reports it usable. Playback
 * callbacks map to the superclass: start to show, end to video complete, page dismiss to close,
 * and play errors to an error. showAd must follow a successful load, or it reports the ad as not
 * loaded.
 */
package com.zj.zjsdk.kuaishou;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjFullScreenVideoAdListener;
import com.zj.zjsdk.adapter.core.AbstractFullScreenVideoAd;

import java.util.List;

public final class KsFullScreenVideoAdapter extends AbstractFullScreenVideoAd implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener, KsLoadManager.FullScreenVideoAdListener {
    private KsFullScreenVideoAd fullScreenVideoAd;
    private boolean showing;

    public KsFullScreenVideoAdapter(Activity activity, String posId, ZjFullScreenVideoAdListener adListener) {
        super(activity, posId, adListener);
    }

    @Override
    public void loadAd() {
        KsScene scene = new KsScene.Builder(Long.parseLong(this.posId)).build(); //获取广告请求对象
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, this);//发起全屏视频广告请求
        showing = false;

    }

    @Override
    public void showAd() {
        if (fullScreenVideoAd != null) {
            // isAdEnable covers an ad that was loaded but can no longer be played; that case and
            // the case of no ad at all both go to zjAdNotLoaded.
            if (fullScreenVideoAd.isAdEnable()) {
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(this);
                fullScreenVideoAd.showFullScreenVideoAd(activity, null);
                showing = true;
            } else {
                zjAdNotLoaded();
            }
        } else {
            zjAdNotLoaded();
        }
    }

    @Override
    public void onAdClicked() {
        super.onZjAdClicked();
    }

    @Override
    public void onPageDismiss() {
        super.onZjAdClosed();
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        // The integer extra becomes the error message, so an extra of 3 gives the message "3".
        super.onZjAdError(new ZjAdError(code, String.valueOf(extra)));
    }

    @Override
    public void onVideoPlayEnd() {
        super.onZjAdVideoComplete();
    }

    @Override
    public void onVideoPlayStart() {
        super.onZjAdShow();
    }

    @Override
    public void onSkippedVideo() {

    }

    @Override
    public void onError(int code, String msg) {
        super.onZjAdError(new ZjAdError(code, msg));
    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
        if (list != null && list.size() > 0) {
            fullScreenVideoAd = list.get(0);
            super.onZjAdLoaded();
        } else {
            super.onZjAdError(new ZjAdError(90000, "广告数据为空"));
        }

    }

}
