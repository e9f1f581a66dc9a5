/*
 * Loads one native express ad from the ad SDK and renders it into a container supplied by the
 * caller. loadAd sizes the request from the optional size and builds video options from the
 * autoplay flag. onLoadSuccess swaps in the new ad data, clears and shows the container and starts
 * rendering, and onRenderSuccess then places the rendered view. Close, click, exposure, no-ad and
 * render-failure events are forwarded to the base class. Render and close callbacks use the adData
 * field, which a successful load sets.
 */
package com.zj.zjsdk.adapter.init;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.MediaEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.util.AdError;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.adapter.core.NativeExpressAdBase;

import java.util.List;

public class GdtNativeExpressAd extends NativeExpressAdBase implements
        AdEventListener, NativeExpressAD2.AdLoadListener {
    private static final String TAG = GdtNativeExpressAd.class.getSimpleName();

    private NativeExpressAD2 nativeAd;
    private boolean loadStarted;
    private NativeExpressADData2 adData;

    public GdtNativeExpressAd(Activity activity, String posId,
                                 ZjNativeExpressAdListener listener, ViewGroup container) {
        super(activity, posId, listener, container);
    }

    @Override
    public void loadAd() {
        loadStarted = true;
        nativeAd = new NativeExpressAD2(activity, posId, this);

        // A missing or nonpositive dimension falls back to a layout constant. For a size of 0 by
        // 250, the width becomes MATCH_PARENT (-1) and the height 250.
        int widthInPixels = ViewGroup.LayoutParams.MATCH_PARENT;
        if (size != null && size.getWidth() > 0) {
            widthInPixels = size.getWidth();
        }

        int heightInPixels = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (size != null && size.getHeight() > 0) {
            heightInPixels = size.getHeight();
        }

        nativeAd.setAdSize(widthInPixels, heightInPixels);

        // isAutoPlay is read here, so setAutoPlay must come before loadAd to change this request.
        // A value of false gives muted autoplay.
        VideoOption2 videoOption = AdVideoConfig.buildVideoOption2(isAutoPlay);
        nativeAd.setVideoOption2(videoOption);

        // Requests a single ad, which onLoadSuccess reads as list entry 0.
        nativeAd.loadAd(1);
    }

    @Override
    public void onAdClosed() {
        // Only a populated container is cleared, hidden and reported closed. A close while the
        // container is already empty fires no onZjAdClosed.
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
            adData.destroy();
            onZjAdClosed();
        }
    }

    @Override
    public void onClick() {
        onZjAdClicked();
    }

    @Override
    public void onExposed() {
        onZjAdShow();
    }

    @Override
    public void onLoadSuccess(List<NativeExpressADData2> list) {
        if (adData != null) {
            adData.destroy();
        }
        // A previous close may have hidden the container, so it is made visible and emptied before
        // the new ad renders into it.
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }

        adData = list.get(0);
        // Loaded is reported before the listeners are attached and rendering starts, so the view
        // arrives later through onRenderSuccess.
        onZjAdLoaded();
        adData.setAdEventListener(this);
        adData.setMediaListener(mediaListener);
        adData.render();

    }

    @Override
    public void onNoAD(AdError adError) {
        onZjAdError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void onRenderFail() {
        zjAdRenderFail();
    }

    @Override
    public void onRenderSuccess() {
        // Children are removed again so only the freshly rendered view remains. A null ad view
        // leaves the container empty.
        container.removeAllViews();
        if (adData.getAdView() != null) {
            container.addView(adData.getAdView());
        }
    }

    @Override
    public void setAutoPlay(boolean isAutoPlay) {
        super.setAutoPlay(isAutoPlay);
        this.isAutoPlay = isAutoPlay;
    }

    @Override
    public void setSize(ZjSize size) {
        super.setSize(size);

    }

    int expressWidth = 300;
    int expressHeight = 300;
    private MediaEventListener mediaListener = new MediaEventListener() {
        @Override
        public void onVideoStart() {

        }

        @Override
        public void onVideoPause() {

        }

        @Override
        public void onVideoResume() {

        }

        @Override
        public void onVideoCache() {

        }

        @Override
        public void onVideoComplete() {

        }

        @Override
        public void onVideoError() {
            Log.i(TAG, "onVideoError");
        }

    };
}
