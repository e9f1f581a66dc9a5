/*
 * Loads one native express ad into a host ViewGroup and forwards the SDK's callbacks to the base
 * class's Zj hooks. loadAd sets waitingForVideo and requests a single ad. onADLoaded replaces any
 * previous view. A video-pattern ad is not added or rendered until the media listener reports its
 * video cached, while any other ad is added and rendered at once. The container is shared state:
 * each load clears it, and a close empties and hides it.
 */
package com.zj.zjsdk.adapter.init;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.adapter.core.NativeExpressAdBase;

import java.util.List;

public class GdtNativeExpressAd2 extends NativeExpressAdBase implements NativeExpressAD.NativeExpressADListener {
    private static final String TAG = GdtNativeExpressAd2.class.getSimpleName();
    private NativeExpressAD nativeExpressAD;

    private NativeExpressADView adView;
    /**
     * True from loadAd until a non-video ad arrives; while it is true, a video ad is attached and
     * rendered only from onVideoCached, not from onADLoaded.
     */
    private boolean waitingForVideo;

    int defaultWidth = 300;
    int defaultHeight = 300;

    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoLoading");
        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoCached");
            // Ignored unless a video ad is waiting, so the view is added only on the deferred
            // path.
            if (!waitingForVideo) {
                return;
            }
            if (adView != null) {
                // Clears any earlier ad view so the container holds only the current one.
                if (container.getChildCount() > 0) {
                    container.removeAllViews();
                }
                container.addView(adView);
                adView.render();
            }

        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long duration) {
            Log.i(TAG, "onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            Log.i(TAG, "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageClose");
        }
    };

    public GdtNativeExpressAd2(Activity context, String posId, ZjNativeExpressAdListener adListener, ViewGroup container) {
        super(context, posId, adListener, container);
    }

    @Override
    public void loadAd() {
        waitingForVideo = true;
        // Width falls back to MATCH_PARENT and height to WRAP_CONTENT when size is null or that
        // dimension is zero or negative; e.g. a size of 0 x 250 gives ADSize(MATCH_PARENT, 250).
        nativeExpressAD = new NativeExpressAD(activity,
                new ADSize(size != null ? (size.getWidth() > 0 ? size.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT) : ViewGroup.LayoutParams.MATCH_PARENT, size != null ? (size.getHeight() > 0 ? size.getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT) : ViewGroup.LayoutParams.WRAP_CONTENT),
                posId, this);
        VideoOption option = AdVideoConfig.buildVideoOption(isAutoPlay);
        nativeExpressAD.setVideoOption(option);
        nativeExpressAD.setMinVideoDuration(AdVideoConfig.minVideoDuration);
        nativeExpressAD.setMaxVideoDuration(AdVideoConfig.maxVideoDuration);
        nativeExpressAD.setVideoPlayPolicy(AdVideoConfig.getVideoPlayPolicy());
        // Requests exactly one ad; onADLoaded uses only the first entry of the returned list.
        nativeExpressAD.loadAD(1);
    }

    @Override
    public void setSize(ZjSize size) {
        super.setSize(size);
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        super.setAutoPlay(autoPlay);
        // Stored in isAutoPlay so that the next loadAd builds its video option from it.
        isAutoPlay = autoPlay;
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        onZjAdShow();
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        // Close is reported only when the container holds a view; a null or empty container
        // produces no close callback.
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
            onZjAdClosed();
        }
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
        onZjAdClicked();
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adViewList) {
        //广告数据加载成功，在此处执行该广告的渲染和展示

        //如果之前已经有广告实例，需要把之前的释放掉
        if (adView != null) {
            adView.destroy();
        }

        // Makes the container visible again, because a previous close sets it to GONE.
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }

        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }

        //调用广告列表中第一条广告的render方法，执行该广告的渲染以及展示
        adView = adViewList.get(0);
        // Reported before the view is attached or rendered, for video and non-video ads alike.
        onZjAdLoaded();
        // 2: video ad pattern
        if (adView.getBoundData().getAdPatternType() == 2) {
            adView.setMediaListener(mediaListener);
            // Right after loadAd the flag is true, so preloading starts here and onVideoCached
            // finishes the display.
            if (waitingForVideo) {
                adView.preloadVideo();
            }
        } else {
            //一定要调用下面这段代码来进行广告的展示，否则不会有广告展示出来
            waitingForVideo = false;
        }
        // Non-video ads are shown immediately; a video ad still waiting for its cache skips this.
        if (!waitingForVideo) {
            container.addView(adView);
            adView.render();
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
        zjAdRenderFail();
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView adView) {

    }

    @Override
    public void onNoAD(AdError adError) {
        // The SDK's error code and message are passed unchanged into ZjAdError.
        onZjAdError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
        /**
         * 广告点击离开应用时调用
         */
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView adView) {
        /**
         * 浮层关闭时调用
         */
    }

}
