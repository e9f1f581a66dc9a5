/*
 * Loads native ads through NativeUnifiedAD and renders one of them full screen into a fixed layout
 * inflated in the constructor. loadAd sets the loading flag and asks for adCount ads. The SDK
 * answers through onADLoaded or onNoAD, and both clear that flag. onADLoaded picks one ad at
 * random and posts it to the handler. handleMessage then fills in the title and description,
 * switches between poster and media view by pattern type, binds the ad and its click targets, and
 * starts the video. The rendered ad is kept in nativeAd so onResume can resume it, and its wrapper
 * is kept in fullScreenAdData so the next load destroys it first.
 */
package com.zj.zjsdk.nativead;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.zj.zjsdk.adapter.init.AdVideoConfig;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoListener;
import com.zj.zjsdk.ad.natives.ZjNativeAdData;
import com.zj.zjsdk.core.express.BaseExpressAd;

import io.dcloud.common.ybjl.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 优量汇原生自渲染全屏广告
 */
public final class FullScreenNativeAd extends BaseExpressAd implements NativeADUnifiedListener {

    /**
     * Log tag used by handleMessage when it logs the ad pattern type.
     */
    String tag = "test";

    /**
     * Number of ads requested per load; loadAd(int) overwrites it, and later no-argument loads
     * keep the new value, while onADLoaded renders just one of the returned ads.
     */
    protected int adCount = 1;//广告数量

    /**
     * Built with Handler's no-argument constructor, so it is bound to the Looper of the thread
     * that creates this object, and rendering runs on that thread.
     */
    protected FullScreenNativeHandler handler = new FullScreenNativeHandler();

    /**
     * Wrapper of the last rendered ad; loadAd destroys it before each new request.
     */
    protected ZjNativeAdData fullScreenAdData;
    /**
     * True while a request is outstanding; loadAd sets it and both SDK callbacks clear it, so
     * loadAd calls in between are ignored.
     */
    protected boolean loading;
    protected NativeUnifiedAD unifiedAd;

    /**
     * The ad currently bound to the views; onResume forwards to it, and it stays null until the
     * first ad is rendered.
     */
    NativeUnifiedADData nativeAd;

    View rootView;
    public MediaView mediaView;
    public RelativeLayout adInfoContainer;
    public ImageView logoView, posterView;

    public TextView titleView, descView;
    public Button downloadButton;

    public NativeAdContainer adContainer;

    public FullScreenNativeAd(Activity activity,
                              String codeId,
                              ZjExpressFeedFullVideoListener fullScreenVideoAdListener, ViewGroup container) {
        super(activity, codeId, null, container, fullScreenVideoAdListener);

        // Inflated without a parent so the view can be attached to the given container afterwards;
        // every view looked up below comes from this one layout.
        rootView = LayoutInflater.from(this.activity).inflate(R.layout.zj_native_unified_ad_full_screen, null);
        mediaView = rootView.findViewById(R.id.gdt_media_view);
        adInfoContainer = rootView.findViewById(R.id.ad_info_container);
        logoView = rootView.findViewById(R.id.img_logo);
        posterView = rootView.findViewById(R.id.img_poster);
        titleView = rootView.findViewById(R.id.text_title);
        descView = rootView.findViewById(R.id.text_desc);
        downloadButton = rootView.findViewById(R.id.btn_download);
        adContainer = rootView.findViewById(R.id.native_ad_container);

        // The container is optional: when given, it is cleared so this ad's layout is its only
        // child; without one, the views are still filled but not attached here.
        if(viewContain!=null) {
            viewContain.removeAllViews();
            viewContain.addView(rootView);
        }

        // This object is the load listener, so results come back through onADLoaded and onNoAD;
        // the video duration limits are the AdVideoConfig values read at construction.
        unifiedAd = new NativeUnifiedAD(this.activity, posId, this);
        unifiedAd.setMinVideoDuration(AdVideoConfig.minVideoDuration);
        unifiedAd.setMaxVideoDuration(AdVideoConfig.maxVideoDuration);
        unifiedAd.setVideoPlayPolicy(1);
        unifiedAd.setVideoADContainerRender(1);
    }

    @Override
    public  void loadAd() {
        // The previous wrapper is destroyed before the new request, but nativeAd keeps pointing at
        // the old ad until the handler replaces it.
        if (!loading) {
            if (fullScreenAdData != null) {
                fullScreenAdData.destroy();
            }
            loading = true;
            unifiedAd.loadData(adCount);
        }
    }

    @Override
    public void loadAd(int adCount) {
        this.adCount = adCount;
        loadAd();
    }

    /**
     * 在 Handler 所在线程中渲染加载到的广告
     */
    protected final class FullScreenNativeHandler extends Handler {
        public FullScreenNativeHandler() {

        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // msg.obj is the ad chosen in onADLoaded; only what 0 is handled, and other
                    // messages are ignored.
                    final NativeUnifiedADData ad = (NativeUnifiedADData) msg.obj;
                    nativeAd = ad;
                    fullScreenAdData = new ZjNativeAdData(new GdtNativeAdData(ad));
                    titleView.setText(ad.getTitle());
                    descView.setText(ad.getDesc());

                    // 可点击的控件列表
                    List<View> clickableViews = new ArrayList<>();
                    // Only the download button is passed to bindAdToView as a clickable view.
                    clickableViews.add(downloadButton);
                    Log.d(tag, "ad.getAdPatternType() " + ad.getAdPatternType());
                    //样式判断，2 为视频广告
                    if (ad.getAdPatternType() == 2) {
                        // Video ads hide the poster and the info panel and show the media view;
                        // INVISIBLE keeps the poster's space in the layout.
                        posterView.setVisibility(View.INVISIBLE);
                        mediaView.setVisibility(View.VISIBLE);
                        adInfoContainer.setBackgroundColor(Color.parseColor("#00000000"));
                        adInfoContainer.setVisibility(View.GONE);
                    } else {
                        // Other pattern types show the poster and an info panel with a grey
                        // background, and keep the media view invisible.
                        posterView.setVisibility(View.VISIBLE);
                        mediaView.setVisibility(View.INVISIBLE);
                        adInfoContainer.setBackgroundColor(Color.parseColor("#999999"));
                        adInfoContainer.setVisibility(View.VISIBLE);
                    }

                    // 绑定广告数据
                    ad.bindAdToView(activity, adContainer, null, clickableViews);

                    // 设置广告事件监听器
                    ad.setNativeAdEventListener(new NativeADEventListener() {
                        @Override
                        public void onADExposed() {
                        }

                        @Override
                        public void onADStatusChanged() {
                            // Refreshes the button label on each status change, so it follows the
                            // app status and progress reported by the ad.
                            updateButtonText(downloadButton, ad);
                        }

                        @Override
                        public void onADError(AdError error) {
                        }

                        @Override
                        public void onADClicked() {
                        }
                    });

                    // 视频播放时需要设置视频素材的播放监听器
                    if (ad.getAdPatternType() == 2) {
                        // 指定广告可播放的网络环境，以及视频在详情页播放时，是否需要静音
                        VideoOption videoOption = new VideoOption.Builder()
                                .setAutoPlayPolicy(1)
                                .setAutoPlayMuted(true) // Mute in the feed page
                                .setDetailPageMuted(false) // Do not mute in details page
                                .setNeedCoverImage(true) // Need cover
                                .setNeedProgressBar(true) // Need progress bar
                                .setEnableDetailPage(true) // Enable landing page
                                .setEnableUserControl(false) // Do not use control bar
                                .build();
                        // The media view is bound only for video ads, with the options built
                        // above; every callback of this media listener is empty.
                        ad.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                            @Override
                            public void onVideoInit() {
                            }

                            @Override
                            public void onVideoLoading() {
                            }

                            @Override
                            public void onVideoReady() {
                            }

                            @Override
                            public void onVideoStart() {
                            }

                            @Override
                            public void onVideoError(AdError error) {
                            }

                            @Override
                            public void onVideoPause() {
                            }

                            @Override
                            public void onVideoResume() {
                            }

                            @Override
                            public void onVideoCompleted() {
                            }

                            @Override
                            public void onVideoStop() {
                            }

                            @Override
                            public void onVideoLoaded(int videoDuration) {
                            }

                            @Override
                            public void onVideoClicked() {
                            }
                        });
                        ad.setVideoMute(false); // If you need to set whether the video is muted, please set the mute status before starting the video
                    }

                    // 开始播放视频
                    ad.startVideo();

                    // 更新下载按钮文本状态（下载类广告）
                    updateButtonText(downloadButton, ad);

                    break;
            }
        }
    }

    /**
     * Maps the ad's app status to the button label. Non-app ads, and app ads whose status is not
     * 0, 1, 2, 4, 8 or 16, get the same label. Status 4 shows progress: a getProgress() of 37
     * gives "37%".
     */
    public static void updateButtonText(Button button, NativeUnifiedADData data) {
        if (!data.isAppAd()) {
            button.setText("浏览");
        } else {
            switch (data.getAppStatus()) {
                case 0:
                    button.setText("下载");
                    break;
                case 1:
                    button.setText("启动");
                    break;
                case 2:
                    button.setText("更新");
                    break;
                case 4:
                    button.setText(data.getProgress() + "%");
                    break;
                case 8:
                    button.setText("安装");
                    break;
                case 16:
                    button.setText("下载失败，重新下载");
                    break;
                default:
                    button.setText("浏览");
                    break;
            }
        }
    }

    /**
     * Clears loading first, so a null or empty list still lets the next load run, though nothing
     * is reported for it. With three ads, nextInt(3) yields 0 to 2 and picks one; rendering is
     * handed to the handler instead of being done in this callback.
     */
    public void onADLoaded(List<NativeUnifiedADData> list) {
        loading = false;
        if (list != null && list.size() > 0) {
            int index = new Random().nextInt(list.size());
            final NativeUnifiedADData ad = list.get(index);

            Message message = Message.obtain();
            message.what = 0;
            message.obj = ad;
            handler.sendMessage(message);
        }

    }

    /**
     * Clears loading so loadAd can retry, then turns the SDK error code and message into a
     * ZjAdError; nothing is reported when adListener is null.
     */
    public void onNoAD(AdError error) {
        loading = false;
        if (adListener != null) {
            adListener.onZjAdError(new ZjAdError(error.getErrorCode(), error.getErrorMsg()));
        }

    }

    /**
     * Does nothing until an ad has been rendered.
     */
    @Override
    public void onResume() {
        if (nativeAd != null) {
            nativeAd.resume();
        }
    }

}
