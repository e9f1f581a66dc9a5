package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

/**
 * Stand-in for the GDT ad SDK's native ad data (no ad service here): what an app shows of a native
 * ad and binds to its own views.
 */
public interface NativeUnifiedADData {
    String getTitle();

    String getDesc();

    /** 1 image, 2 video. */
    int getAdPatternType();

    boolean isAppAd();

    int getAppStatus();

    int getProgress();

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews);

    void setNativeAdEventListener(NativeADEventListener listener);

    void bindMediaView(MediaView mediaView, VideoOption videoOption, NativeADMediaListener listener);

    void setVideoMute(boolean mute);

    void startVideo();

    void resume();

    void destroy();
}
