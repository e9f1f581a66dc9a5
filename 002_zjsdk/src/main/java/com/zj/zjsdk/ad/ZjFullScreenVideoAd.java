/*
 * Chooses a full-screen video adapter by the platform in the slot config and forwards loadAd and
 * showAd to it. When a load fails it retries with another configured ad ID. setAdapter registers
 * this object as the adapter's adapterListener, so failures reach onAdLoadFail, which records the
 * failed ID and calls executeLoad. executeLoad asks the config for an entry excluding that ID and
 * loads again only if an adapter results. A failed ID is never accepted again by this instance,
 * because errorIdCache is never cleared.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.util.Log;

import com.zj.zjsdk.adapter.base.RewardVideoAdapter;
import com.zj.zjsdk.adapter.core.AbstractFullScreenVideoAd;
import com.zj.zjsdk.adapter.core.ConfigurableAdapter;
import com.zj.zjsdk.adapter.init.GdtFullScreenVideoAd;
import com.zj.zjsdk.kuaishou.KsFullScreenVideoAdapter;
import com.zj.zjsdk.rewardvideo.TtFullScreenVideoAdapter;
import com.zj.zjsdk.core.SdkCore;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.util.HashSet;

/**
 * 全屏视频广告
 */
public class ZjFullScreenVideoAd extends AbstractFullScreenVideoAd implements RewardVideoAdapter.LoadFailListener {

    /**
     * 全屏视频广告适配器，依赖于广告平台
     */
    private AbstractFullScreenVideoAd adapter;

    /**
     * 加载失败的广告ID缓存
     */
    HashSet<String> errorIdCache;

    /**
     * 全屏视频广告
     *
     * @param activity 用于展示广告的用户上下文
     * @param posId    广告位ID
     * @param adListener      广告状态监听器
     */
    public ZjFullScreenVideoAd(Activity activity, String posId, final ZjFullScreenVideoAdListener adListener) {
        super(activity, posId, adListener);

        SdkCore.init();
        // The first lookup excludes no IDs; a null error makes a miss report the generic not-found
        // error.
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, adType);
        setAdapter(adConfig, null);
    }

    /**
     * 重新加载广告
     */
    private void executeLoad(String errorAdId, String errorPlatform, ZjAdError error) {
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, adType, errorAdId, errorPlatform);
        setAdapter(adConfig, error);
        // Loads only when setAdapter produced an adapter; the error branch has already notified
        // the listener.
        if (adapter != null) {
            loadAd();
        }
    }

    /**
     * 创建AdAdapter并设置适配器
     */
    private void setAdapter(ZjSdkConfig.AdConfig adConfig, ZjAdError error) {
        // Example: with errorIdCache {"A"}, a config returning "A" skips to the error branch,
        // which reports the previous failure instead of retrying "A".
        if(adConfig != null && adConfig.isValid() && (errorIdCache == null || !errorIdCache.contains(adConfig.adId))) {
            // Only "gdt", "GDT2", "ks" and "TT" are handled; "gdt" and "GDT2" share
            // GdtFullScreenVideoAd.
            if (adConfig .platform.equals("gdt")) {
                Log.d("test", "ZjFullScreenVideoAd.gdt=" + adConfig.adId);
                adapter = new GdtFullScreenVideoAd(activity, adConfig.adId, adListener);
            } else if (adConfig.platform.equals("GDT2")) {
                Log.d("test", "ZjFullScreenVideoAd.gdt=" + adConfig.adId);
                adapter = new GdtFullScreenVideoAd(activity, adConfig.adId, adListener);
            } else if (adConfig.platform.equals("ks")) {
                Log.d("test", "ZjFullScreenVideoAd.ks=" + adConfig.adId);
                adapter = new KsFullScreenVideoAdapter(activity, adConfig.adId, adListener);
            } else if (adConfig.platform.equals("TT")) {
                Log.d("test", "ZjFullScreenVideoAd.tt=" + adConfig.adId);
                adapter = new TtFullScreenVideoAdapter(activity, adConfig.adId, adListener);
            }
            if(adapter != null && ConfigurableAdapter.class.isAssignableFrom(adapter.getClass())) {
                ((ConfigurableAdapter)adapter).setParams(adConfig.params);
            }
            if(adapter != null) {
                // The adapter is tagged with posId, not the platform ad ID, and is marked as
                // loading before loadAd.
                adapter.setPlatAndId(adConfig.platform, posId);
                adapter.adapterListener = this;
                adapter.isAdLoading = true;
            }else{
                Log.d("test", "ZjSplashAd.adapter == null");
                onZjAdError(new ZjAdError(999999, "未找到广告位"));
            }
        } else if(error != null) {
            // Clearing adapter stops showAd from showing the failed adapter.
            adapter = null;
            onZjAdError(error);
        }else {
            onZjAdError(new ZjAdError(999999, "未找到广告位"));
        }
    }

    /**
     * 加载全屏视频广告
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
        // Each adId gets at most one failover; a failure of an already cached ID ends with
        // onZjAdError.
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
        // Nothing is shown unless an adapter exists.
        if (adapter != null) {
            adapter.showAd();
        }
    }
}
