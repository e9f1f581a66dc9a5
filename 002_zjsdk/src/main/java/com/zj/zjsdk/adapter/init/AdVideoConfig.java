/*
 * Builds the shared video settings that the ad adapters apply when loading: mute and autoplay
 * options plus the minimum and maximum video duration.
 */
package com.zj.zjsdk.adapter.init;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.express2.VideoOption2;

public final class AdVideoConfig {
    //自动播放策略
    public static int getVideoPlayPolicy() {
        return 1;
    }

    /**
     * 视频配置选项
     */
    public static VideoOption buildVideoOption(boolean autoPlay){
        // Sound follows the flag inverted: buildVideoOption(false) gives muted autoplay, while
        // true gives autoplay with sound.
        return new VideoOption.Builder()
                .setAutoPlayMuted(!autoPlay)
                .setAutoPlayPolicy(1)
                .setDetailPageMuted(false)
                .build();
    }
    //最短视频广告时长
    public static int minVideoDuration = 10;
    //最长视频广告时长
    public static int maxVideoDuration = 30;
    /**
     * The two duration fields are mutable statics read at each call, so changing them affects only
     * options and loads built afterwards.
     */
    public static VideoOption2 buildVideoOption2(boolean autoPlay){
        return new VideoOption2.Builder()
                .setAutoPlayMuted(!autoPlay)
                .setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.ALWAYS)
                .setDetailPageMuted(false)
                .setMinVideoDuration(minVideoDuration)
                .setMaxVideoDuration(maxVideoDuration)
                .setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.ALWAYS)
                .build();
    }
}
