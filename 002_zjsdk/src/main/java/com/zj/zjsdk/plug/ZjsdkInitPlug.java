/*
 * Adapts the host's ZjAdSdkPlug contract onto the SDK's ad classes for banner, splash,
 * interstitial, feed full video, reward video, native express, content list and H5 ads. Each load
 * method builds an SDK ad object with an anonymous SDK listener that forwards each event to the
 * host listener it was given, skipping the call when that listener is null and usually splitting a
 * ZjAdError into its code and message. Reward video, interstitial, content and web view ads are
 * kept in fields that always hold the most recent instance, and showRewardVideoAd,
 * onHideContentAd, onResumeContentAd and onWebViewDestroy act on those fields. These follow-up
 * calls do nothing until the matching load method has set the field. The other ads are created,
 * started and not kept.
 */
package com.zj.zjsdk.plug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zj.zjsdk.ZjH5ContentListener;
import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.ZjUser;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAd;
import com.zj.zjsdk.ad.ZjBannerAdListener;
import com.zj.zjsdk.ad.ZjContentAd;
import com.zj.zjsdk.ad.ZjContentAdListener;
import com.zj.zjsdk.ad.ZjH5Ad;
import com.zj.zjsdk.ad.ZjH5WebViewAd;
import com.zj.zjsdk.ad.ZjInterstitialAd;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;
import com.zj.zjsdk.ad.ZjNativeExpressAd;
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;
import com.zj.zjsdk.ad.ZjRewardVideoAd;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.ZjSplashAd;
import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideo;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoListener;
import com.zj.zjsdk.callback.SplashAdCallback;
import com.zj.zjsdk.core.DeviceId.ZjDeviceId;

import io.dcloud.common.ZjAdSdkPlug;
import io.dcloud.common.ZjBaseActivity;
import io.dcloud.common.ads.BannerAdListener;
import io.dcloud.common.ads.ContentListAdListener;
import io.dcloud.common.ads.FeedFullAdListener;
import io.dcloud.common.ads.H5ContentAdListener;
import io.dcloud.common.ads.InterstitalAdListener;
import io.dcloud.common.ads.NativeExpressAdListener;
import io.dcloud.common.ads.RewardVideoAdListener;
import io.dcloud.common.ads.SplashAdListener;
import io.dcloud.common.ybjl.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class ZjsdkInitPlug implements ZjAdSdkPlug {
    /**
     * Latest web view ad, null until loadWebView first runs. loadWebView unregisters the old
     * instance's bridge before replacing it, and onWebViewDestroy unregisters the current one.
     */
    ZjH5WebViewAd zjH5WebViewAd;
    /**
     * Set by loadContentList and read by onHideContentAd and onResumeContentAd. Their null checks
     * make those calls no-ops before the first content load.
     */
    ZjContentAd contentAd;
    /**
     * Latest reward video ad. showRewardVideoAd reads this field, which is how an ad loaded with
     * isPreload true is shown later.
     */
    ZjRewardVideoAd rewardVideoAD = null;
    /**
     * Assigned on every loadInterstitial call. The automatic show after loading goes through a
     * local holder instead of this field.
     */
    ZjInterstitialAd interstitialAd = null;
    /**
     * Holds the loader from the most recent loadFeedFull call and is replaced on each call.
     */
    ZjExpressFeedFullVideo expressFeedFullVideo;

    @Override
    public String getDeviceId(Context context) {
        // Returns whatever ZjDeviceId reports for this context, with no caching here.
        return ZjDeviceId.getDeviceId(context);
    }

    @Override
    public void init(Context context, String appid) {
        // Passes the host context and app id straight to ZjSdk.init.
        ZjSdk.init(context, appid);
    }

    @Override
    public void loadBanner(final Activity activity, final ViewGroup adContainer, String posId, final BannerAdListener listener) {

        // The banner object lives only in this method. The adapter listener forwards each banner
        // event to the host listener under the same name.
        ZjBannerAd bannerAD = new ZjBannerAd(activity, posId, new ZjBannerAdListener() {

            @Override
            public void onZjAdClicked() {
                if (listener != null) {
                    listener.onZjAdClicked();
                }
            }

            @Override
            public void onZjAdClosed() {
                if (listener != null) {
                    listener.onZjAdClosed();
                }
            }

            @Override
            public void onZjAdError(ZjAdError errorMsg) {
                if (listener != null) {
                    // The host listener takes plain values, so the error object is reduced to its
                    // code and message.
                    listener.onZjAdError(errorMsg.getErrorCode(), errorMsg.getErrorMsg());
                }
            }

            @Override
            public void onZjAdLoaded() {
                if (listener != null) {
                    listener.onZjAdLoaded();
                }
            }

            @Override
            public void onZjAdShow() {
                if (listener != null) {
                    listener.onZjAdShow();
                }
            }
        });

        // The container and the refresh value 0 are both set before loadAD, so they are in place
        // when loading starts.
        bannerAD.setBannerContainer(adContainer);
        bannerAD.setRefresh(0);
        bannerAD.loadAD();

    }

    @Override
    public void loadSplash(final Activity activity, final ViewGroup adContainer, final SplashAdListener listener, String posId, int tickerTime) {
        // The splash object is not stored. fetchAndShowIn is chained onto the new instance, and
        // posId and tickerTime go to its constructor unchanged.
        new ZjSplashAd(activity, new ZjSplashAdListener() {
            @Override
            public void onZjAdLoaded() {
                if (listener != null) {
                    listener.onZjAdLoaded();
                }
            }

            @Override
            public void onZjAdClicked() {
                if (listener != null) {
                    listener.onZjAdClicked();
                }
            }

            @Override
            public void onZjAdDismissed() {
                if (listener != null) {
                    listener.onZjAdDismissed();
                }
            }

            @Override
            public void onZjAdError(ZjAdError errorMsg) {
                // The splash error message is logged under the tag "test" before it is forwarded,
                // and the log runs even when listener is null.
                Log.d("test","ZjsdkInitPlug.onZjAdError.error="+errorMsg.getErrorMsg());
                if (listener != null) {
                    listener.onZjAdError(errorMsg.getErrorCode(), errorMsg.getErrorMsg());
                }
            }

            @Override
            public void onZjAdLoadTimeOut() {
                // A load timeout comes through its own callback, separate from onZjAdError, so the
                // host can treat the two cases differently.
                if (listener != null) {
                    listener.onZjAdLoadTimeOut();
                }
            }

            @Override
            public void onZjAdShow() {
                if (listener != null) {
                    listener.onZjAdShow();
                }
            }

            @Override
            public void onZjAdTickOver() {
                if (listener != null) {
                    listener.onZjAdTickOver();
                }
            }
        }, posId, tickerTime).fetchAndShowIn(adContainer);
    }

    /**
     * This overload does not draw into adContainer. It starts a separate activity for the splash
     * and hands the listener over through SplashAdCallback instead of passing it to an ad object.
     */
    @Override
    public void loadSplash(final Activity activity, final ViewGroup adContainer, final SplashAdListener listener, String posId, int tickerTime, boolean fullsreen) {
        // SplashAdCallback holds the listener only weakly, so the caller must keep its own strong
        // reference for the splash activity's events to reach it. Each call replaces the listener
        // set by the previous call.
        SplashAdCallback.getInstance().listener = new WeakReference<SplashAdListener>(listener);
        Intent intent = new Intent(activity, ZjBaseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("timeout",tickerTime);
        // A null posId is sent as an empty string, so the "adId" extra is always a String.
        bundle.putString("adId",posId==null?"":posId);
        bundle.putBoolean("isFullScreen",fullsreen);

        // The launched ZjBaseActivity gets its target class only as a string extra. Renaming that
        // class breaks this launch without any compile error.
        intent.putExtra("className", "com.zj.zjsdk.SplashActivity");
        intent.putExtras(bundle);
        // Request code 1000 identifies this launch when the result comes back to the calling
        // activity's onActivityResult.
        activity.startActivityForResult(intent, 1000);
    }

    @Override
    public void loadInterstitial(final Activity activity, String posId, final InterstitalAdListener listener) {
        // The instance goes into the holder before loadAd is called, which the onZjAdLoaded
        // callback depends on.
        final ZjInterstitialAd[] loadingAd = new ZjInterstitialAd[1];
        // One assignment stores the same new instance in both the field and the holder slot.
        interstitialAd = loadingAd[0] = new ZjInterstitialAd(activity, posId, new ZjInterstitialAdListener() {
            @Override
            public void onZjAdLoaded() {
                if (listener != null) {
                    listener.onZjAdLoaded();
                }
                // showAd reads the holder, not the field, so the ad that loaded is the one shown
                // even after a later call replaced the field. The host listener hears
                // onZjAdLoaded before the ad is shown.
                loadingAd[0].showAd(activity);
            }

            @Override
            public void onZjAdShow() {
                if (listener != null) {
                    listener.onZjAdShow();
                }
            }

            @Override
            public void onZjAdError(ZjAdError errorMsg) {
                if (listener != null) {
                    listener.onZjAdError(errorMsg.getErrorCode(), errorMsg.getErrorMsg());
                }
            }

            @Override
            public void onZjAdClosed() {
                if (listener != null) {
                    listener.onZjAdClosed();
                }
            }

            @Override
            public void onZjAdClicked() {
                if (listener != null) {
                    listener.onZjAdClicked();
                }
            }
        });

        // At this point the field and the holder refer to the same object, so this call loads the
        // ad that onZjAdLoaded later shows.
        interstitialAd.loadAd();
    }

    @Override
    public void loadFeedFull(final Activity activity, final ViewGroup container, String posId, int viewWidth, int viewHeight, final FeedFullAdListener listener) {
        // The host's width and height are wrapped unchanged in a ZjSize for the feed request.
        ZjSize feedSize = new ZjSize(viewWidth, viewHeight);
        expressFeedFullVideo = new ZjExpressFeedFullVideo(activity, posId, feedSize, new ZjExpressFeedFullVideoListener() {

            @Override
            public void onZjFeedFullVideoLoad(List<ZjExpressFeedFullVideoAd> ads) {

                // The list is logged before the loop, and each non-null ad is rendered into the
                // same container. onRenderSuccess clears the container first, so if ads A and B
                // both render and B finishes last, only B's view stays.
                Log.d("test","onZjFeedFullVideoLoad.ads.size="+ads.size());
                for (ZjExpressFeedFullVideoAd ad : ads) {
                    if (ad != null) {
                        showFeedFull(container, ad,listener);
                    }
                }
            }

            @Override
            public void onZjAdError(ZjAdError error) {
                // The error is forwarded first and then logged under the tag "test".
                if (listener != null) {
                    listener.onZjAdError(error.getErrorCode(), error.getErrorMsg());
                }

                Log.d("test", "onZjFeedFullVideoLoad.error=" + error.getErrorMsg());
            }
        });
        // loadAd starts only after the constructor has attached the listener, so results delivered
        // at any time have somewhere to go.
        expressFeedFullVideo.loadAd(1);
    }

    /**
     * A null ad is ignored. Otherwise interruption is enabled and the interaction listener is
     * attached before render is called, so the render callbacks find the listener in place.
     */
    public void showFeedFull(final ViewGroup container, ZjExpressFeedFullVideoAd expressAd, final FeedFullAdListener listener) {
        if (expressAd != null) {
            //设置可中断视频播放
            expressAd.setCanInterruptVideoPlay(true);
            //信息流广告视图的交互信息回调
            expressAd.setExpressInteractionListener(new ZjExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener() {
                @Override
                public void onAdShow(View view, int type) {
                    if (listener != null) {
                        listener.onAdShow(view, type);
                    }
                }

                @Override
                public void onAdClicked(View view, int type) {
                    if (listener != null) {
                        listener.onAdClicked(view, type);
                    }
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    if (listener != null) {
                        listener.onRenderSuccess(view, width, height);
                    }
                    // Clearing the container first leaves one ad view at a time. The host listener
                    // hears onRenderSuccess before the view is attached.
                    container.removeAllViews();
                    container.addView(view);
                }

                @Override
                public void onRenderFail(View view, ZjAdError error) {
                    if (listener != null) {
                        // Only the message is forwarded on render failure because the host
                        // callback takes no code. The container is left as it was.
                        listener.onRenderFail(view, error.getErrorMsg());
                    }

                    Log.d("test", "ZjExpressFullVideoFeed2.error=" + error.getErrorMsg());
                }
            });
            //调用render方法后，等待onRenderSuccess回调、在回调中调用addView得到广告view
            expressAd.render();
        }

    }

    @Override
    public void loadRewardVideoAd(final Activity activity, String adId, String userID, String rewardName, int rewardAmount, String extra, final boolean isPreload, final RewardVideoAdListener listener) {
        // The one-slot holder lets the anonymous listener refer to the instance being built here,
        // even if a later call has replaced rewardVideoAD by the time onZjAdLoaded runs.
        final ZjRewardVideoAd[] loadingAd = new ZjRewardVideoAd[1];
        rewardVideoAD = loadingAd[0] = new ZjRewardVideoAd(activity, adId, new ZjRewardVideoAdListener() {

            @Override
            public void onZjAdLoaded(String adId) {

                if (listener != null) {
                    listener.onZjAdLoaded(adId);
                }
                // With isPreload true the ad is only loaded, and the caller shows it later through
                // showRewardVideoAd. With false it is shown as soon as it loads, after the
                // listener has been told. The ad that loaded is shown, not a later one in the field.
                if (!isPreload) {
                    //展示广告
                    loadingAd[0].showAD();
                }
            }

            @Override
            public void onZjAdClose() {
                if (listener != null) {
                    listener.onZjAdClose();
                }
            }

            @Override
            public void onZjAdShow() {
                if (listener != null) {
                    listener.onZjAdShow();
                }
            }

            @Override
            public void onZjAdVideoComplete() {
                if (listener != null) {
                    listener.onZjAdVideoComplete();
                }
            }

            @Override
            public void onZjAdClick() {
                if (listener != null) {
                    listener.onZjAdClick();
                }
            }

            @Override
            public void onZjAdExpose() {
                if (listener != null) {
                    listener.onZjAdExpose();
                }
            }

            @Override
            public void onZjAdVideoCached() {
                if (listener != null) {
                    listener.onZjAdVideoCached();
                }
            }

            @Override
            public void onZjAdShowError(ZjAdError error) {
                if (listener != null) {
                    // Show failures go through onZjAdShowError, separate from the load-time
                    // onZjAdError below.
                    listener.onZjAdShowError(error.getErrorCode(), error.getErrorMsg());
                }
            }

            @Override
            public void onZjAdReward(String rewardInfo) {
                if (listener != null) {
                    // The reward string is passed on exactly as the SDK gives it.
                    listener.onZjAdReward(rewardInfo);
                }
            }

            @Override
            public void onZjAdError(ZjAdError error) {
                if (listener != null) {
                    listener.onZjAdError(error.getErrorCode(), error.getErrorMsg());
                }
            }

            @Override
            public void onZjAdTradeId(String tradeId) {
                if (listener != null) {
                    listener.onZjAdTradeId(tradeId);
                }
            }
        });
        // User id, reward name, amount and extra are all set on the ad before loadAd starts the
        // request.
        rewardVideoAD.setUserId(userID);
        rewardVideoAD.setRewardName(rewardName);
        rewardVideoAD.setRewardAmount(rewardAmount);
        rewardVideoAD.setExtra(extra);
        rewardVideoAD.loadAd();

    }

    @Override
    public void showRewardVideoAd() {
        // Shows whichever reward ad was loaded last. Before any loadRewardVideoAd call the field
        // is null and nothing happens.
        if (rewardVideoAD != null) {
            rewardVideoAD.showAD();
        }
    }

    @Override
    public void loadNativeExpress(Activity activity, ViewGroup adContainer, int viewWidth, boolean autoPlayVideo, final NativeExpressAdListener listener, String adId) {
        // The container goes into the constructor. The ad object is kept only in this local and is
        // not reachable from later calls.
        final ZjNativeExpressAd zjNativeExpressAd = new ZjNativeExpressAd(activity, adId,
                new ZjNativeExpressAdListener() {

                    @Override
                    public void onZjAdLoaded() {
                        if (listener != null) {
                            listener.onZjAdLoaded();
                        }
                    }

                    @Override
                    public void onZjAdShow() {
                        if (listener != null) {
                            listener.onZjAdShow();
                        }
                    }

                    @Override
                    public void onZjAdError(ZjAdError errorMsg) {
                        if (listener != null) {
                            listener.onZjAdError(errorMsg.getErrorCode(), errorMsg.getErrorMsg());
                        }
                    }

                    @Override
                    public void onZjAdClosed() {
                        if (listener != null) {
                            listener.onZjAdClosed();
                        }
                    }

                    @Override
                    public void onZjAdClicked() {
                        if (listener != null) {
                            listener.onZjAdClicked();
                        }
                    }
                }, adContainer);

        //如果广告展示平台支持动态设置广告尺寸
        if (zjNativeExpressAd.needSetSize) {
            // Only the width comes from the host, and the height is passed as 0.
            zjNativeExpressAd.setSize(new ZjSize(viewWidth, 0));  //设置信息流宽度，高度传0
        }
        //设置视频自动播放策略
        zjNativeExpressAd.setAutoPlay(autoPlayVideo);
        // Loading starts after the optional size and the auto-play setting have been applied.
        zjNativeExpressAd.loadAd();
    }

    @Override
    public void loadWebView(final Activity activity, final ViewGroup adContainer, String ext, String UserID, String userName, String userInfo, int diamond, String extra, final H5ContentAdListener listener) {
        // Unlike loadH5, this ZjUser takes extra as its fifth argument. ext is then assigned to
        // the user and also passed to the ad constructor.
        ZjUser user = new ZjUser(UserID, userName, userInfo, diamond, extra);
        user.ext=ext;

        // The previous web view ad's bridge is unregistered before the field is overwritten. Once
        // the field is replaced, nothing here can reach the old instance.
        if (zjH5WebViewAd != null) {
            zjH5WebViewAd.unregisterBridge(activity);
        }

        // The new ad is stored before show, so onWebViewDestroy or the next loadWebView can
        // unregister its bridge.
        zjH5WebViewAd = new ZjH5WebViewAd(activity, user, new ZjH5ContentListener() {
            @Override
            public void onZjAdLoaded(String posId) {
                if (listener != null) {
                    listener.onZjAdLoaded(posId);
                }
            }

            @Override
            public void onZjAdTradeId(String tradeId) {
                if (listener != null) {
                    listener.onZjAdTradeId(tradeId);
                }
            }

            @Override
            public void onZjAdClick() {
                if (listener != null) {
                    listener.onZjAdClick();
                }
            }

            @Override
            public void onZjAdReward(ZjUser zjUser, int reward) {
                if (listener != null) {
                    // Callbacks that carry a ZjUser pass only its userID to the host listener.
                    listener.onZjAdReward(zjUser.userID, reward);
                }
            }

            @Override
            public void onZjAdReward(String extra) {
                if (listener != null) {
                    // This reward overload forwards the SDK's string unchanged, separate from the
                    // user and amount overload above.
                    listener.onZjAdReward(extra);
                }
            }

            @Override
            public void onFinishTasks(ZjUser zjUser, int tasksId) {
                if (listener != null) {
                    listener.onFinishTasks(zjUser.userID, tasksId);
                }
            }

            @Override
            public void onIntegralExpend(ZjUser zjUser, int count) {
                if (listener != null) {
                    listener.onIntegralExpend(zjUser.userID, count);
                }
            }

            @Override
            public void onIntegralNotEnough(ZjUser zjUser, int count) {
                if (listener != null) {
                    listener.onIntegralNotEnough(zjUser.userID, count);
                }
            }

            @Override
            public void onGameExit(ZjUser zjUser) {
                if (listener != null) {
                    listener.onGameExit(zjUser.userID);
                }
            }

            @Override
            public void onZjUserBehavior(String url) {
                if (listener != null) {
                    listener.onZjUserBehavior(url);
                }
            }
        }, ext);
        // The ad is shown into the container given by the host.
        zjH5WebViewAd.show(adContainer);
    }

    @Override
    public void onHideContentAd() {
        // Stays a no-op until loadContentList has created a content ad.
        if (this.contentAd != null) {
            this.contentAd.hideAd();
        }
    }

    @Override
    public void onResumeContentAd() {
        // Like onHideContentAd, this acts only on the content ad from the latest loadContentList
        // call.
        if (this.contentAd != null) {
            this.contentAd.onResume();
        }
    }

    /**
     * Each call replaces contentAd, so onHideContentAd and onResumeContentAd act only on the
     * latest content ad. SDK errors here are written to the log and passed to the listener.
     */
    @Override
    public void loadContentList(final Activity activity, final ViewGroup adContainer, final ContentListAdListener listener, String posId, String extra) {
        // Only the error callback is handled here, so the host listener hears about failures and
        // nothing else.
        this.contentAd = new ZjContentAd(activity, new ZjContentAdListener() {

            @Override
            public void onZjAdError(ZjAdError errorMsg) {

                Log.d("test","onZjAdError.error="+errorMsg.getErrorMsg());
                if (listener != null) {
                    listener.onZjAdError(errorMsg.getErrorCode(), errorMsg.getErrorMsg());
                }
            }
        }
                , posId);
        // The ad is registered with the activity and extra before the layout is inflated and
        // before showAd runs.
        this.contentAd.regContentAd(activity, extra);

        // The layout is inflated without a parent and then added to the host container. This
        // happens before showAd is given an id from that layout.
        View adView = LayoutInflater.from(activity).inflate(R.layout.zj_activity_content_list, null);
        adContainer.addView(adView);
        //showAd内参数为广告展示容器ID
        this.contentAd.showAd(R.id.zj_main_frame_layout);
    }

    @Override
    public void onWebViewDestroy(Context context) {
        //在Activity的destory时，通知SDK注销H5JSbridge
        if (zjH5WebViewAd != null) {
            // Uses the context passed to this call, which may differ from the activity given to
            // loadWebView.
            zjH5WebViewAd.unregisterBridge(context);
        }
    }

    @Override
    public void loadH5(final Activity activity, String extra, String UserID, String userName, String userInfo, int diamond, final H5ContentAdListener listener) {
        // This overload builds ZjUser with four arguments. The other loadH5 overload adds gameInfo
        // as a fifth.
        ZjUser user = new ZjUser(UserID, userName, userInfo, diamond);
        // The H5 ad is not stored, so no later call here can reach it. Its events are forwarded
        // the same way as in loadWebView.
        new ZjH5Ad(activity, user, new ZjH5ContentListener() {
            @Override
            public void onZjAdLoaded(String posId) {
                if (listener != null) {
                    listener.onZjAdLoaded(posId);
                }
            }

            @Override
            public void onZjAdTradeId(String tradeId) {
                if (listener != null) {
                    listener.onZjAdTradeId(tradeId);
                }
            }

            @Override
            public void onZjAdClick() {
                if (listener != null) {
                    listener.onZjAdClick();
                }
            }

            @Override
            public void onZjAdReward(ZjUser zjUser, int reward) {
                if (listener != null) {
                    // Reward, task, points and exit events are reduced to the user's userID plus
                    // the number before forwarding.
                    listener.onZjAdReward(zjUser.userID, reward);
                }
            }

            @Override
            public void onZjAdReward(String extra) {
                if (listener != null) {
                    listener.onZjAdReward(extra);
                }
            }

            @Override
            public void onFinishTasks(ZjUser zjUser, int tasksId) {
                if (listener != null) {
                    listener.onFinishTasks(zjUser.userID, tasksId);
                }
            }

            @Override
            public void onIntegralExpend(ZjUser zjUser, int count) {
                if (listener != null) {
                    listener.onIntegralExpend(zjUser.userID, count);
                }
            }

            @Override
            public void onIntegralNotEnough(ZjUser zjUser, int count) {
                if (listener != null) {
                    listener.onIntegralNotEnough(zjUser.userID, count);
                }
            }

            @Override
            public void onGameExit(ZjUser zjUser) {
                if (listener != null) {
                    listener.onGameExit(zjUser.userID);
                }
            }

            @Override
            public void onZjUserBehavior(String url) {
                if (listener != null) {
                    // The behavior URL is passed to the host unchanged.
                    listener.onZjUserBehavior(url);
                }
            }
        }, extra);
    }

    @Override
    public void loadH5(final Activity activity, String extra, String UserID, String userName, String userInfo, int diamond, String gameInfo, final H5ContentAdListener listener) {
        // gameInfo takes the fifth ZjUser slot, the same slot that loadWebView fills with extra.
        ZjUser user = new ZjUser(UserID, userName, userInfo, diamond, gameInfo);
        // Apart from the richer ZjUser, this ad and its forwarding listener match the
        // four-argument overload above.
        new ZjH5Ad(activity, user, new ZjH5ContentListener() {
            @Override
            public void onZjAdLoaded(String posId) {
                if (listener != null) {
                    listener.onZjAdLoaded(posId);
                }
            }

            @Override
            public void onZjAdTradeId(String tradeId) {
                if (listener != null) {
                    listener.onZjAdTradeId(tradeId);
                }
            }

            @Override
            public void onZjAdClick() {
                if (listener != null) {
                    listener.onZjAdClick();
                }
            }

            @Override
            public void onZjAdReward(ZjUser zjUser, int reward) {
                if (listener != null) {
                    // Only the userID and the reward amount reach the host, not the whole ZjUser.
                    listener.onZjAdReward(zjUser.userID, reward);
                }
            }

            @Override
            public void onZjAdReward(String extra) {
                if (listener != null) {
                    listener.onZjAdReward(extra);
                }
            }

            @Override
            public void onFinishTasks(ZjUser zjUser, int tasksId) {
                if (listener != null) {
                    listener.onFinishTasks(zjUser.userID, tasksId);
                }
            }

            @Override
            public void onIntegralExpend(ZjUser zjUser, int count) {
                if (listener != null) {
                    listener.onIntegralExpend(zjUser.userID, count);
                }
            }

            @Override
            public void onIntegralNotEnough(ZjUser zjUser, int count) {
                if (listener != null) {
                    listener.onIntegralNotEnough(zjUser.userID, count);
                }
            }

            @Override
            public void onGameExit(ZjUser zjUser) {
                if (listener != null) {
                    listener.onGameExit(zjUser.userID);
                }
            }

            @Override
            public void onZjUserBehavior(String url) {
                if (listener != null) {
                    // As in the other H5 paths, the URL reaches the host only when a listener was
                    // given.
                    listener.onZjUserBehavior(url);
                }
            }
        }, extra);
    }
}
