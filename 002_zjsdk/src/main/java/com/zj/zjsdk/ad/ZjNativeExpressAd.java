/*
 * Picks a template native-express adapter, passing it the container from construction, and applies
 * the size and autoplay settings kept on this object. setSize and setAutoPlay call the base-class
 * versions and also push the value to the current adapter. setAdapter copies the inherited size
 * and isAutoPlay onto each new adapter, so the settings carry over to a failover adapter. Load
 * failures reach onAdLoadFail, which caches the failed ID and lets executeLoad fetch another
 * config entry and reload.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.zj.zjsdk.adapter.baidu.BdNativeExpressAdapter;
import com.zj.zjsdk.adapter.base.RewardVideoAdapter;
import com.zj.zjsdk.adapter.core.ConfigurableAdapter;
import com.zj.zjsdk.adapter.core.NativeExpressAdBase;
import com.zj.zjsdk.adapter.init.GdtNativeExpressAd;
import com.zj.zjsdk.adapter.init.GdtNativeExpressAd2;
import com.zj.zjsdk.kuaishou.KsNativeExpressAd;
import com.zj.zjsdk.rewardvideo.TtNativeExpressAdapter;
import com.zj.zjsdk.core.SdkCore;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.util.HashSet;

/**
 * 信息流模板广告
 */
public class ZjNativeExpressAd extends NativeExpressAdBase implements RewardVideoAdapter.LoadFailListener {

    /**
     * 模板信息流广告适配器，依赖于广告平台
     */
    private NativeExpressAdBase adapter;

    /**
     * 加载失败的广告ID缓存
     */
    HashSet<String> errorIdCache;

    /**
     * Set true only for the "gdt" platform with interfaceType 2; nothing in this class sets it
     * back to false.
     */
    public boolean needSetSize = false;

    /**
     * 信息流模板广告
     *
     * @param activity 用于展示广告的用户上下文
     * @param posId    广告位ID
     * @param adListener      广告状态监听器
     * @param adContainer 广告容器
     */
    public ZjNativeExpressAd(Activity activity, String posId, ZjNativeExpressAdListener adListener, ViewGroup adContainer) {
        super(activity, posId, adListener, adContainer);
        SdkCore.init();

        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, adType);
        // The first lookup excludes no IDs; a null error makes a miss report the generic not-found
        // error.
        setAdapter(adConfig, null);
    }

    /**
     * 重新加载广告
     */
    private void executeLoad(String errorAdId, String errorPlatform, ZjAdError error) {
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, adType, errorAdId, errorPlatform);
        setAdapter(adConfig, error);
        // Loads only when a replacement adapter was built.
        if (adapter != null) {
            loadAd();
        }
    }

    /**
     * 创建AdAdapter并设置适配器
     */
    private void setAdapter(ZjSdkConfig.AdConfig adConfig, ZjAdError error) {
        if(adConfig != null && adConfig.isValid() && (errorIdCache == null || !errorIdCache.contains(adConfig.adId))) {
            if (adConfig .platform.equals("gdt")) {
                Log.d("test", "ZjNativeExpressAd.gdt=" + adConfig.adId);
                // interfaceType 2 selects GdtNativeExpressAd, and any other value selects
                // GdtNativeExpressAd2; for example, 1 gives GdtNativeExpressAd2.
                if (adConfig.interfaceType==2) {
                    needSetSize = true;
                    adapter = new GdtNativeExpressAd(activity, adConfig.adId, adListener, container);
                } else {
                    adapter = new GdtNativeExpressAd2(activity, adConfig.adId, adListener, container);
                }
            } else if (adConfig .platform.equals("GDT2")) {
                Log.d("test", "ZjNativeExpressAd.GDT2=" + adConfig.adId + ",interfaceType = " + adConfig.interfaceType);
                // Same choice as for "gdt", but without setting needSetSize.
                if (adConfig.interfaceType==2) {
                    adapter = new GdtNativeExpressAd(activity, adConfig.adId, adListener, container);
                } else {
                    adapter = new GdtNativeExpressAd2(activity, adConfig.adId, adListener, container);
                }
            } else if (adConfig.platform.equals("ks")) {
                Log.d("test", "ZjNativeExpressAd.ks=" + adConfig.adId);
                adapter = new KsNativeExpressAd(activity, adConfig.adId, adListener, container);
            } else if (adConfig.platform.equals("TT")) {
                Log.d("test", "ZjNativeExpressAd.tt=" + adConfig.adId);
                adapter = new TtNativeExpressAdapter(activity, adConfig.adId, adListener, container);
            } else if (adConfig.platform.equals("BD")) {
                Log.d("test", "ZjNativeExpressAd.bd=" + adConfig.adId);
                adapter = new BdNativeExpressAdapter(activity, adConfig.adId, adListener, container);
            }
            if(adapter != null && ConfigurableAdapter.class.isAssignableFrom(adapter.getClass())) {
                ((ConfigurableAdapter)adapter).setParams(adConfig.params);
            }
            if(adapter != null) {
                // A null size leaves the adapter's own default.
                if (size != null) {
                    adapter.setSize(size);
                }
                // Autoplay is always pushed, so each new adapter matches the current isAutoPlay.
                adapter.setAutoPlay(isAutoPlay);
                adapter.setPlatAndId(adConfig.platform,posId);
                adapter.adapterListener = this;
                // The adapter is tagged with posId and marked as loading before loadAd.
                adapter.isAdLoading = true;
            }else {
                Log.d("test", "ZjNativeExpressAd.adapter == null");
                onZjAdError(new ZjAdError(999999, "未找到广告位"));
            }
        } else if(error != null) {
            // Clearing adapter makes later setSize and setAutoPlay calls affect only this object.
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
    public void loadAd() {
        if (adapter != null) {
            adapter.loadAd();
        }
    }

    @Override
    public void onAdLoadFail(String adId, String platform, ZjAdError error) {
        if(errorIdCache == null) {
            errorIdCache = new HashSet<>();
        }
        // Each adId gets one failover; a failure of an already cached ID goes straight to
        // onZjAdError.
        if (!errorIdCache.contains(adId)) {
            errorIdCache.add(adId);
            executeLoad(adId, platform, error);
        } else {
            onZjAdError(error);
        }
    }

    /**
     * 控制模板视频广告的自动播放行为。
     *
     * @param autoPlay 是否自动播放
     */
    @Override
    public void setAutoPlay(boolean autoPlay) {
        // The base class gets the value first, so a later replacement adapter picks it up in
        // setAdapter.
        super.setAutoPlay(autoPlay);
        if (adapter != null) {
            adapter.setAutoPlay(autoPlay);
        }
    }

    @Override
    public void setSize(ZjSize zjSize) {
        // The size goes to the base class and to the current adapter; a replacement adapter gets
        // it in setAdapter when non-null.
        super.setSize(zjSize);
        if (adapter != null) {
            adapter.setSize(zjSize);
        }
    }
}
