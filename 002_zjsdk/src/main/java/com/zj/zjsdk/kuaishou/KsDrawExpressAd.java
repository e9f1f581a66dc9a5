/*
 * Wraps one Kuaishou draw ad as a full-screen feed video ad. getExpressAdView asks the SDK ad for
 * its draw view with the stored context on every call. Click and show events are forwarded to the
 * listener together with that view. Events reach the listener only after
 * setExpressInteractionListener, which stores the listener and also registers this object with the
 * draw ad. Video play events are only logged.
 */
package com.zj.zjsdk.kuaishou;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.kwad.sdk.api.KsDrawAd;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;

/**
 * 信息流全屏视频广告。
 */
public final class KsDrawExpressAd implements KsDrawAd.AdInteractionListener, ZjExpressFeedFullVideoAd {

    private KsDrawAd drawAd;
    FeedFullVideoAdInteractionListener listener;
    Context context;

    /**
     * The constructor is package-private; KsDrawAdLoader builds one of these for each loaded draw
     * ad.
     */
    KsDrawExpressAd(Context context, KsDrawAd drawAd) {
        this.drawAd = drawAd;
        this.context = context;
    }

    @Override
    public View getExpressAdView() {
        if (drawAd != null) {
            return drawAd.getDrawView(context);
        }
        return null;
    }

    @Override
    public void onAdClicked() {
        if (listener != null) {
            listener.onAdClicked(getExpressAdView(), 0);
        }
    }

    @Override
    public void onAdShow() {
        if (listener != null) {
            listener.onAdShow(getExpressAdView(), 0);
        }
    }

    @Override
    public void onVideoPlayStart() {
        Log.d("test", "onZjFeedFullVideoLoad.onVideoPlayStart");
    }

    @Override
    public void onVideoPlayPause() {
        Log.d("test", "onZjFeedFullVideoLoad.onVideoPlayPause");
    }

    @Override
    public void onVideoPlayResume() {
        Log.d("test", "onZjFeedFullVideoLoad.onVideoPlayResume");
    }

    @Override
    public void onVideoPlayError() {
        Log.d("test", "onZjFeedFullVideoLoad.onVideoPlayStart");
    }

    @Override
    public void onVideoPlayEnd() {
        Log.d("test", "onZjFeedFullVideoLoad.onVideoPlayEnd");
    }

    @Override
    public void render() {
        // Render success is reported at once with a fixed size of 1080 by 1920 rather than a
        // measured one; if no listener is set, nothing happens.
        if (listener != null) {
            listener.onRenderSuccess(getExpressAdView(), 1080, 1920);
        }
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {

    }

    @Override
    public void setExpressInteractionListener(FeedFullVideoAdInteractionListener adInteractionListener) {
        listener = adInteractionListener;
        if (drawAd != null) {
            drawAd.setAdInteractionListener(this);
        }
    }

    @Override
    public void onResume() {

    }
}
