/*
 * Builds a platform interstitial adapter from the slot config and forwards loading, the three show
 * variants and close to it. setAdapter registers this object as the adapter's adapterListener, so
 * load failures reach onAdLoadFail, which caches the failed ID and calls executeLoad. executeLoad
 * asks the config for another entry excluding that ID, rebuilds the adapter and loads again. Every
 * public method checks for a null adapter, so after the last failure they do nothing.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.util.Log;

import com.zj.zjsdk.adapter.baidu.BdInterstitialAdapter;
import com.zj.zjsdk.adapter.base.RewardVideoAdapter;
import com.zj.zjsdk.adapter.init.GdtInterstitialAd;
import com.zj.zjsdk.rewardvideo.TtInterstitialAdapter;
import com.zj.zjsdk.adapter.core.BaseInterstitialAd;
import com.zj.zjsdk.adapter.core.ConfigurableAdapter;
import com.zj.zjsdk.core.SdkCore;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.util.HashSet;

/**
 * 插屏广告
 */
public class ZjInterstitialAd extends BaseInterstitialAd implements RewardVideoAdapter.LoadFailListener {

    /**
     * 插屏广告适配器，依赖于广告平台
     */
    private BaseInterstitialAd adapter;

    /**
     * 加载失败的广告ID缓存
     */
    HashSet<String> errorIdCache;

    /**
     * 插屏广告
     *
     * @param activity 用于展示广告的用户上下文
     * @param posId    广告位ID
     * @param adListener      广告状态监听器
     */
    public ZjInterstitialAd(Activity activity, String posId, final ZjInterstitialAdListener adListener) {
        super(activity, posId, adListener);

        SdkCore.init();
        // The first lookup excludes no IDs; with a null error, a miss reports the generic
        // not-found error.
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, adType);
        setAdapter(adConfig, null);
    }

    /**
     * 重新加载广告
     */
    private void executeLoad(String errorAdId, String errorPlatform, ZjAdError error) {
        // The failed ID and platform are passed so the config can offer a different entry.
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, adType, errorAdId, errorPlatform);
        setAdapter(adConfig, error);
        // Called even when setAdapter built nothing; loadAd's own null check makes that a no-op.
        loadAd();
    }

    /**
     * 创建AdAdapter并设置适配器
     */
    private void setAdapter(ZjSdkConfig.AdConfig adConfig, ZjAdError error) {
        // Example: with errorIdCache {"A"}, a config returning "A" skips to the error branch and
        // reports the previous failure.
        if(adConfig != null && adConfig.isValid() && (errorIdCache == null || !errorIdCache.contains(adConfig.adId))) {
            // Only "gdt", "GDT2", "TT" and "BD" are handled; "gdt" and "GDT2" share
            // GdtInterstitialAd.
            if (adConfig.platform.equals("gdt")) {
                Log.d("test", "ZjInterstitialAd.gdt");
                adapter = new GdtInterstitialAd(activity, adConfig.adId, adListener);
            } else if (adConfig.platform.equals("GDT2")) {
                Log.d("test", "ZjInterstitialAd.GDT2");
                adapter = new GdtInterstitialAd(activity, adConfig.adId, adListener);
            } else if (adConfig.platform.equals("TT")) {
                Log.d("test", "ZjInterstitialAd.TT");
                adapter = new TtInterstitialAdapter(activity, adConfig.adId, adListener);
            } else if (adConfig.platform.equals("BD")) {
                Log.d("test", "ZjInterstitialAd.BD");
                adapter = new BdInterstitialAdapter(activity, adConfig.adId, adListener);
            }
            if(adapter != null && ConfigurableAdapter.class.isAssignableFrom(adapter.getClass())) {
                ((ConfigurableAdapter)adapter).setParams(adConfig.params);
            }
            if(adapter != null) {
                // The adapter is tagged with posId, not the platform ad ID, and is marked as
                // loading before loadAd.
                adapter.setPlatAndId(adConfig.platform,posId);
                adapter.adapterListener = this;
                adapter.isAdLoading = true;
            }else {
                Log.d("test", "ZjSplashAd.adapter == null");
                onZjAdError(new ZjAdError(999999, "未找到广告位"));
            }
        } else if(error != null) {
            // Clearing adapter turns the show and close calls into no-ops after the final failure.
            adapter = null;
            onZjAdError(error);
        }else {
            onZjAdError(new ZjAdError(999999, "未找到广告位"));
        }
    }

    /**
     * 加载插屏广告
     */
    @Override
    public void loadAd() {
        if (adapter != null) {
            adapter.loadAd();
        }
    }

    /**
     * 加载失败时，换用其他广告配置重新加载
     */
    @Override
    public void onAdLoadFail(String adId, String platform, ZjAdError error) {
        if(errorIdCache == null) {
            errorIdCache = new HashSet<>();
        }
        // Each adId gets one failover. Example: "A" fails and a retry uses another ID; if "A"
        // somehow fails again, onZjAdError is called instead.
        if (!errorIdCache.contains(adId)) {
            errorIdCache.add(adId);
            executeLoad(adId, platform, error);
        } else {
            onZjAdError(error);
        }
    }

    /**
     * 展示广告
     */
    @Override
    public void showAd() {
        // Does nothing before an adapter exists or after the final failure.
        if (adapter != null) {
            adapter.showAd();
        }
    }

    /**
     * 在指定的Activity中展示广告
     *
     * @param activity 需展示广告的Activity
     */
    @Override
    public void showAd(Activity activity) {
        // The target Activity is passed through unchanged to the adapter.
        if (adapter != null) {
            adapter.showAd(activity);
        }
    }

    /**
     * 以弹窗形式展示广告
     */
    @Override
    public void showAsPopup() {
        // Popup display is left entirely to the platform adapter.
        if (adapter != null) {
            adapter.showAsPopup();
        }
    }

    /**
     * 关闭广告
     */
    @Override
    public void close() {
        // Closing is forwarded only when an adapter exists.
        if (adapter != null) {
            adapter.close();
        }
    }
}
