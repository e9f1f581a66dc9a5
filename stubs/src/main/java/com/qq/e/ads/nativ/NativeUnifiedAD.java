package com.qq.e.ads.nativ;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import adstub.StandIn;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GDT ad SDK's native ad loader (no ad service here): loadData(count) delivers
 * count image ads for the slot, whose bound views report clicks and exposure.
 */
public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;
    /**
     * These video settings are stored but never read, so, unlike the SDK, they change nothing.
     */
    private int minVideoDuration, maxVideoDuration, videoPlayPolicy, videoADContainerRender;

    public NativeUnifiedAD(Activity activity, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setMinVideoDuration(int seconds) {
        minVideoDuration = seconds;
    }

    public void setMaxVideoDuration(int seconds) {
        maxVideoDuration = seconds;
    }

    public void setVideoPlayPolicy(int policy) {
        videoPlayPolicy = policy;
    }

    public void setVideoADContainerRender(int render) {
        videoADContainerRender = render;
    }

    public void loadData(final int count) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.refuses(posId)) {
                    listener.onNoAD(new AdError(5004, StandIn.NO_AD));
                    return;
                }
                List<NativeUnifiedADData> list = new ArrayList<>();
                // Exactly count ads come back on every success, while the SDK may return fewer.
                for (int i = 1; i <= count; i++) {
                    list.add(new Data(posId, i));
                }
                listener.onADLoaded(list);
            }
        });
    }

    /** One image ad of the slot. */
    private static final class Data implements NativeUnifiedADData {
        private final String posId;
        private final int number;
        private NativeADEventListener eventListener;
        private boolean destroyed;

        Data(String posId, int number) {
            this.posId = posId;
            this.number = number;
        }

        @Override
        public String getTitle() {
            return "gdt 广告 " + posId;
        }

        @Override
        public String getDesc() {
            return "广告位 " + posId + " 的第 " + number + " 条广告";
        }

        @Override
        public int getAdPatternType() {
            return 1;
        }

        @Override
        public boolean isAppAd() {
            return false;
        }

        /** 0: not installed; the ad is no app ad. */
        @Override
        public int getAppStatus() {
            return 0;
        }

        @Override
        public int getProgress() {
            return 0;
        }

        /**
         * The container and logo layout are ignored here, while the SDK places its ad logo in the
         * container at logoParams; exposure is posted at once, not when the container is seen on
         * screen.
         */
        @Override
        public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
            for (View view : clickViews) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!destroyed && eventListener != null) {
                            eventListener.onADClicked();
                        }
                    }
                });
            }
            StandIn.post(new Runnable() {
                @Override
                public void run() {
                    if (!destroyed && eventListener != null) {
                        eventListener.onADExposed();
                    }
                }
            });
        }

        @Override
        public void setNativeAdEventListener(NativeADEventListener listener) {
            eventListener = listener;
        }

        // An image ad has no video: the video calls do nothing.
        @Override
        public void bindMediaView(MediaView mediaView, VideoOption videoOption, NativeADMediaListener listener) {
        }

        @Override
        public void setVideoMute(boolean mute) {
        }

        @Override
        public void startVideo() {
        }

        @Override
        public void resume() {
        }

        @Override
        public void destroy() {
            destroyed = true;
        }
    }
}
