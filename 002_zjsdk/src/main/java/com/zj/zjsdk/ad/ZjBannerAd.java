/*
 * Picks a platform banner adapter from the slot's configuration and forwards loading, container
 * and refresh calls to it. When a load fails, it switches to another configured ad ID. setAdapter
 * builds the adapter from the platform string and registers this object, a LoadFailListener, as
 * the adapter's adapterListener. Failures that come back through onAdLoadFail record the failed ID
 * in errorIdCache. executeLoad then asks the config for a replacement, rebuilds the adapter,
 * reapplies the remembered container and loads again.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.zj.zjsdk.adapter.baidu.BdBannerAdapter;
import com.zj.zjsdk.adapter.base.RewardVideoAdapter;
import com.zj.zjsdk.adapter.core.AbstractBannerAd;
import com.zj.zjsdk.adapter.core.ConfigurableAdapter;
import com.zj.zjsdk.adapter.init.GdtBannerAdapter;
import com.zj.zjsdk.kuaishou.KsBannerAd;
import com.zj.zjsdk.rewardvideo.TtBannerAdapter;
import com.zj.zjsdk.core.SdkCore;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.util.HashSet;

/**
 * Banner广告
 * <p>
 * 广告展示控件通过{@link #setBannerContainer(ViewGroup)}设置
 */
public class ZjBannerAd extends AbstractBannerAd implements RewardVideoAdapter.LoadFailListener{

    /**
     * Banner广告适配器，依赖于广告平台
     */
    private AbstractBannerAd adapter;

    /**
     * 加载失败的广告ID缓存
     */
    HashSet<String> errorIdCache;

    /**
     * Container from the last setBannerContainer call, kept so executeLoad can hand it to each
     * replacement adapter.
     */
    ViewGroup viewGroup;

    /**
     * Banner广告
     *
     * @param activity 用于展示广告的用户上下文
     * @param posId    广告位ID
     * @param adListener      广告状态监听器
     */

    public ZjBannerAd(Activity activity, String posId, ZjBannerAdListener adListener) {
        // Delegates with a null container, so none is passed on here; the container must come from
        // setBannerContainer.
        this(activity, posId, adListener, null);
    }
    /**
     * Banner广告
     *
     * @param activity 用于展示广告的用户上下文
     * @param posId    广告位ID
     * @param adListener      广告状态监听器
     * @param bannerContainer 广告容器（此处未使用，请通过{@link #setBannerContainer(ViewGroup)}设置）
     */
    public ZjBannerAd(Activity activity, String posId, ZjBannerAdListener adListener, ViewGroup bannerContainer) {
        super(activity, posId, adListener);
        SdkCore.init();

        // The first lookup excludes no IDs, and setAdapter gets a null error, so a miss reports
        // the generic not-found error.
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, adType);
        setAdapter(adConfig, null);
    }

    /**
     * 重新加载广告
     */
    private void executeLoad(String errorAdId, String errorPlatform, ZjAdError error) {
        // Passes the failed ID and platform so the config can return a different entry. If it
        // returns nothing usable, setAdapter takes its error branch and reports the original load
        // error.
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, adType, errorAdId, errorPlatform);
        setAdapter(adConfig, error);
        setBannerContainer(viewGroup);
        loadAD();
    }

    /**
     * 创建AdAdapter并设置适配器
     */
    private void setAdapter(ZjSdkConfig.AdConfig adConfig, ZjAdError error) {
        // Requires a config that exists, is valid, and whose adId has not failed before. Example:
        // with errorIdCache {"A"}, a config returning "A" skips to the error branch.
        if(adConfig != null && adConfig.isValid() && (errorIdCache == null || !errorIdCache.contains(adConfig.adId))) {
            // Platform strings are compared case-sensitively; "gdt" and "GDT2" both build a
            // GdtBannerAdapter, and an unlisted platform builds no new adapter.
            if (adConfig .platform.equals("gdt")) {
                Log.d("test", "ZjBannerAd.gdt");
                // When the inherited bannerContainer is set, the adapter gets it at construction;
                // otherwise setBannerContainer supplies it later.
                if (bannerContainer != null) {
                    adapter = new GdtBannerAdapter(activity, adConfig.adId, adListener, bannerContainer);
                } else {
                    adapter = new GdtBannerAdapter(activity, adConfig.adId, adListener);
                }
            } else if (adConfig.platform.equals("GDT2")) {
                Log.d("test", "ZjBannerAd.GDT2");
                if (bannerContainer != null) {
                    adapter = new GdtBannerAdapter(activity, adConfig.adId, adListener, bannerContainer);
                } else {
                    adapter = new GdtBannerAdapter(activity, adConfig.adId, adListener);
                }
            } else if (adConfig.platform.equals("ks")) {
                Log.d("test", "ZjBannerAd.ks");
                if (bannerContainer != null) {
                    adapter = new KsBannerAd(activity, adConfig.adId, adListener, bannerContainer);
                } else {
                    adapter = new KsBannerAd(activity, adConfig.adId, adListener);
                }
            } else if (adConfig.platform.equals("TT")) {
                Log.d("test", "ZjBannerAd.tt");
                if (bannerContainer != null) {
                    adapter = new TtBannerAdapter(activity, adConfig.adId, adListener, bannerContainer);
                } else {
                    adapter = new TtBannerAdapter(activity, adConfig.adId, adListener);
                }
            } else if (adConfig.platform.equals("BD")) {
                Log.d("test", "ZjBannerAd.bd");
                if (bannerContainer != null) {
                    adapter = new BdBannerAdapter(activity, adConfig.adId, adListener, bannerContainer);
                } else {
                    adapter = new BdBannerAdapter(activity, adConfig.adId, adListener);
                }
            }
            // Only adapters that implement ConfigurableAdapter receive the slot's extra params.
            if(adapter != null && ConfigurableAdapter.class.isAssignableFrom(adapter.getClass())) {
                ((ConfigurableAdapter)adapter).setParams(adConfig.params);
            }
            if(adapter != null) {
                // The adapter is tagged with the slot posId, not adConfig.adId, and is marked as
                // loading before loadAD runs.
                adapter.setPlatAndId(adConfig.platform, posId);
                adapter.adapterListener = this;
                adapter.isAdLoading = true;
            }else{
                Log.d("test", "ZjBannerAd.adapter == null");
                onZjAdError(new ZjAdError(999999, "未找到广告位"));
            }
        } else if(error != null) {
            adapter = null;
            onZjAdError(error);
        }else {
            onZjAdError(new ZjAdError(999999, "未找到广告位"));
        }
    }

    /**
     * 加载广告
     */
    @Override
    public void loadAD() {
        // Does nothing when no adapter could be built.
        if (adapter != null) {
            adapter.loadAD();
        }
    }

    @Override
    public void onAdLoadFail(String adId, String platform, ZjAdError error) {
        if (errorIdCache == null) {
            errorIdCache = new HashSet<>();
        }
        // Each adId gets one failover. Example: "A" fails, is cached and the config is asked for
        // another ID; if that one fails too it is cached, and a repeat failure of a cached ID goes
        // straight to onZjAdError.
        if (!errorIdCache.contains(adId)) {
            errorIdCache.add(adId);
            executeLoad(adId, platform, error);
        } else {
            onZjAdError(error);
        }
    }

    @Override
    public void setBannerContainer(ViewGroup container) {
        // Stored even without an adapter, so a later retry still gets the container.
        viewGroup = container;
        if (adapter != null) {
            adapter.setBannerContainer(container);
        }
    }

    /**
     * 设置轮播的时间间隔
     *
     * @param interval 轮播时间间隔
     */
    @Override
    public void setRefresh(int interval) {
        // Only the current adapter receives the interval; this class keeps no copy of it.
        if (adapter != null) {
            adapter.setRefresh(interval);
        }
    }
}
