/*
 * Fetches a splash ad for a slot through a platform adapter chosen from the slot config, and
 * retries with another config when an ad id fails to load. Failures reach onAdLoadFail, which
 * records the id in errorIdCache and has executeLoad build a new adapter and fetch again. Only the
 * gdt, GDT2 and ks platforms are mapped; a valid config for any other gives error 999999.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.zj.zjsdk.adapter.base.RewardVideoAdapter;
import com.zj.zjsdk.adapter.core.AbstractSplashAd;
import com.zj.zjsdk.adapter.core.ConfigurableAdapter;
import com.zj.zjsdk.adapter.init.GdtSplashAd;
import com.zj.zjsdk.kuaishou.KsSplashAdapter;
import com.zj.zjsdk.core.SdkCore;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.util.HashSet;

/**
 * 开屏广告
 */
public class ZjSplashAd extends AbstractSplashAd implements RewardVideoAdapter.LoadFailListener {

    /**
     * 开屏广告适配器，依赖于广告平台
     */
    private AbstractSplashAd adapter;

    /**
     * 加载失败的广告ID缓存
     */
    HashSet<String> errorIdCache;

    /**
     * 开屏广告
     *
     * @param activity   用于展示广告的用户上下文
     * @param adListener 广告状态监听器
     * @param posId      广告位ID
     * @param fetchDelay 等待广告的秒数
     */
    public ZjSplashAd(Activity activity, ZjSplashAdListener adListener, String posId, int fetchDelay) {
        super(activity, adListener, posId, fetchDelay);
        SdkCore.init();
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, adType);
        setAdapter(adConfig, null);
    }

    /**
     * 重新加载广告
     */
    private void executeLoad(String errorAdId, String errorPlatform, ZjAdError error) {
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, adType, errorAdId, errorPlatform);
        setAdapter(adConfig, error);
        if (adapter != null) {
            // The retry fetches into the base class's container field.
            fetchAndShowIn(container);
        }
    }

    /**
     * 创建AdAdapter并设置适配器
     */
    private void setAdapter(ZjSdkConfig.AdConfig adConfig, ZjAdError error) {
        if (adConfig != null && adConfig.isValid() && (errorIdCache == null || !errorIdCache.contains(adConfig.adId))) {
            // Cleared first, so an unmapped platform leaves no stale adapter from the failed id.
            adapter = null;
            if (adConfig.platform.equals("gdt") || adConfig.platform.equals("GDT2")) {
                Log.d("test", "ZjSplashAd.gdt=" + adConfig.adId);
                adapter = new GdtSplashAd(activity, adListener, adConfig.adId, fetchDelay);
            } else if (adConfig.platform.equals("ks")) {
                Log.d("test", "ZjSplashAd.ks=" + adConfig.adId);
                adapter = new KsSplashAdapter(activity, adListener, adConfig.adId, fetchDelay);
            }
            if (adapter != null && ConfigurableAdapter.class.isAssignableFrom(adapter.getClass())) {
                ((ConfigurableAdapter) adapter).setParams(adConfig.params);
            }
            if (adapter != null) {
                adapter.setPlatAndId(adConfig.platform, posId);
                // Load failures of the new adapter come back to onAdLoadFail.
                adapter.adapterListener = this;
                adapter.isAdLoading = true;
            } else {
                Log.d("test", "ZjSplashAd.adapter == null");
                onZjAdError(new ZjAdError(999999, "未找到广告位"));
            }
        } else if (error != null) {
            adapter = null;
            onZjAdError(error);
        } else {
            onZjAdError(new ZjAdError(999999, "未找到广告位"));
        }
    }

    @Override
    public void fetchAndShowIn(ViewGroup container) {
        // The base call runs first, then the adapter fetches; without an adapter only the base
        // call happens.
        super.fetchAndShowIn(container);
        if (adapter != null) {
            adapter.fetchAndShowIn(container);
        }
    }

    @Override
    public void onAdLoadFail(String adId, String platform, ZjAdError error) {
        if (errorIdCache == null) {
            errorIdCache = new HashSet<>();
        }
        // Each id gets one retry: a first failure falls back through executeLoad, a repeated one
        // only reports the error.
        if (!errorIdCache.contains(adId)) {
            errorIdCache.add(adId);
            executeLoad(adId, platform, error);
        } else {
            onZjAdError(error);
        }
    }

    @Override
    public boolean hasAllPermissionsGranted(int requestCode, int[] grantResults) {
        // Without an adapter no permission check has passed, so the result is false.
        return adapter != null && adapter.hasAllPermissionsGranted(requestCode, grantResults);
    }
}
