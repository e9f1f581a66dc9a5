/*
 * Contract between the host and the dynamically loaded ad plugin. AdUtils casts the object it
 * builds from the plugin's class loader to this type and forwards its ad calls through it. The
 * plugin's class must therefore implement each method here with the same signature; a call to a
 * method its compiled class lacks fails at run time. In AdUtils those failures are caught, and
 * most load calls report them to their listener.
 */
package io.dcloud.common;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import io.dcloud.common.ads.BannerAdListener;
import io.dcloud.common.ads.ContentListAdListener;
import io.dcloud.common.ads.FeedFullAdListener;
import io.dcloud.common.ads.H5ContentAdListener;
import io.dcloud.common.ads.InterstitalAdListener;
import io.dcloud.common.ads.NativeExpressAdListener;
import io.dcloud.common.ads.RewardVideoAdListener;
import io.dcloud.common.ads.SplashAdListener;

public interface ZjAdSdkPlug {

    /**
     * Called by AdUtils.startInit right after the plugin is loaded.
     */
    void init(Context context, String appId);

    void loadSplash(Activity activity, ViewGroup container, SplashAdListener listener, String adId, int waitSeconds);

    void loadSplash(Activity activity, ViewGroup container, SplashAdListener listener, String adId, int waitSeconds, boolean showAdLogo);

    void loadRewardVideoAd(Activity activity, String postId, String userID, String extrainfo, int waitSeconds, String customData, boolean showAdLogo, RewardVideoAdListener rewardVideoAdListener);

    /**
     * Takes no parameters. AdUtils calls it through showRewarVideo, separately from the load call.
     */
    void showRewardVideoAd();

    void loadInterstitial(Activity activity, String adId, InterstitalAdListener interstitalAdListener);

    void loadBanner(Activity activity, ViewGroup container, String postId, BannerAdListener bannerAdListener);

    void loadH5(Activity activity, String adId, String appId, String token, String channel, int widthDp, H5ContentAdListener h5ContentAdListener);

    void loadH5(Activity activity, String adId, String appId, String token, String channel, int widthDp,String imei, H5ContentAdListener h5ContentAdListener);

    String getDeviceId(Context context);

    /**
     * AdUtils passes its count argument in adSizeWidth and puts posId last.
     */
    void loadNativeExpress(Activity activity, ViewGroup viewGroup, int adSizeWidth, boolean showAdLogo, final NativeExpressAdListener feedAdListener, String posId);

    void loadFeedFull(Activity activity, ViewGroup viewGroup, String posId, int adWidth, int adHeight, FeedFullAdListener feedLeftSlideListener);

    void loadContentList(Activity activity, ViewGroup viewGroup, ContentListAdListener contentListAdListener, String posId, String model);

    void onResumeContentAd();

    void onHideContentAd();

    void loadWebView(Activity activity, ViewGroup viewGroup, String posId, String token, String channel, String loginId, int versConde, String model, H5ContentAdListener listener);

    /**
     * Takes a Context, while AdUtils.onWebViewDestroy passes it an Activity.
     */
    void onWebViewDestroy(Context context);
}
