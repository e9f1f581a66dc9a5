/*
 * Loads a reward video for a slot through a platform adapter chosen from the slot config, and
 * falls back when an ad id fails. The adapter reports failures to onAdLoadFail, which caches the
 * failed id and calls executeLoad to ask the config for another entry given that id and platform,
 * build a new adapter and load again. Reward settings are copied into the adapter at each load, so
 * retries reuse them.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.util.Log;

import com.zj.zjsdk.adapter.base.RewardVideoAdapter;
import com.zj.zjsdk.adapter.core.ConfigurableAdapter;
import com.zj.zjsdk.adapter.init.GdtRewardVideoAd;
import com.zj.zjsdk.adapter.init.GdtRewardVideoAd2;
import com.zj.zjsdk.kuaishou.KsRewardVideoAdapter;
import com.zj.zjsdk.rewardvideo.TtRewardVideoAd;
import com.zj.zjsdk.core.SdkCore;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.util.HashSet;

/**
 * 激励视频广告
 */
public class ZjRewardVideoAd extends RewardVideoAdapter implements RewardVideoAdapter.LoadFailListener {

    /**
     * 激励视频广告适配器，依赖于广告平台
     */
    private RewardVideoAdapter adapter;

    /**
     * 加载失败的广告ID缓存
     */
    HashSet<String> errorIdCache;

    /**
     * 激励视频广告
     *
     * @param activity 用于展示广告的用户上下文
     * @param posId    广告位ID
     * @param adListener      广告状态监听器
     */
    public ZjRewardVideoAd(Activity activity, String posId, ZjRewardVideoAdListener adListener) {
        super(activity, posId, adListener, false);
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
        // When no adapter was built, setAdapter has already reported an error, so nothing is
        // loaded.
        if (adapter != null) {
            loadAd();
        }
    }

    /**
     * 创建AdAdapter并设置适配器；interfaceType 为 2 的广点通配置用模板激励视频
     */
    private void setAdapter(ZjSdkConfig.AdConfig adConfig, ZjAdError error) {
        if (adConfig != null && adConfig.isValid() && (errorIdCache == null || !errorIdCache.contains(adConfig.adId))) {
            // Cleared first, so an unmapped platform leaves null rather than the adapter whose ad
            // just failed.
            adapter = null;
            if (adConfig.platform.equals("gdt") || adConfig.platform.equals("GDT2")) {
                Log.d("test", "ZjRewardVideoAd.gdt=" + adConfig.adId);
                if (adConfig.interfaceType == 2) {
                    adapter = new GdtRewardVideoAd(activity, adConfig.adId, adListener, false);
                } else {
                    adapter = new GdtRewardVideoAd2(activity, adConfig.adId, adListener, true);
                }
            } else if (adConfig.platform.equals("ks")) {
                Log.d("test", "ZjRewardVideoAd.ks=" + adConfig.adId);
                adapter = new KsRewardVideoAdapter(activity, adConfig.adId, adListener, false);
            } else if (adConfig.platform.equals("TT")) {
                Log.d("test", "ZjRewardVideoAd.tt=" + adConfig.adId);
                adapter = new TtRewardVideoAd(activity, adConfig.adId, adListener, false);
            }
            // Only adapters that implement ConfigurableAdapter receive the config's extra params.
            if (adapter != null && ConfigurableAdapter.class.isAssignableFrom(adapter.getClass())) {
                ((ConfigurableAdapter) adapter).setParams(adConfig.params);
            }
            if (adapter != null) {
                adapter.setPlatAndId(adConfig.platform, posId);
                // This routes the new adapter's load failures back to onAdLoadFail for the next
                // fallback.
                adapter.adapterListener = this;
                adapter.isAdLoading = true;
            } else {
                Log.d("test", "ZjRewardVideoAd.adapter == null");
                onZjAdError(new ZjAdError(999999, "未找到广告位"));
            }
        } else if (error != null) {
            adapter = null;
            onZjAdError(error);
        } else {
            onZjAdError(new ZjAdError(999999, "未找到广告位"));
        }
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * 加载广告；奖励设置交给适配器，随请求一起发出
     */
    @Override
    public void loadAd() {
        if (adapter != null) {
            // Values set through the setters before loadAd travel with the request; a retry
            // through executeLoad copies them again.
            adapter.userId = userId;
            adapter.rewardName = rewardName;
            adapter.rewardAmount = rewardAmount;
            adapter.extra = extra;
            adapter.loadAd();
        }
    }

    @Override
    public void onAdLoadFail(String adId, String platform, ZjAdError error) {
        // Example: id A fails, A is cached and executeLoad retries; if the next config is B and B
        // fails too, B is cached; a config naming A again is then refused by setAdapter, which
        // reports B's error.
        if (errorIdCache == null) {
            errorIdCache = new HashSet<>();
        }
        if (!errorIdCache.contains(adId)) {
            errorIdCache.add(adId);
            executeLoad(adId, platform, error);
        } else {
            // An id that reports failure a second time is not retried; its error goes straight to
            // the listener.
            onZjAdError(error);
        }
    }

    @Override
    public void showAD() {
        if (adapter != null) {
            adapter.showAD();
        }
    }

    @Override
    public void showAD(Activity activity) {
        if (adapter != null) {
            adapter.showAD(activity);
        }
    }

    @Override
    public long getExpireTimestamp() {
        // 0 stands for no ad when no adapter exists.
        return adapter != null ? adapter.getExpireTimestamp() : 0;
    }

    @Override
    public boolean hasShown() {
        return adapter != null && adapter.hasShown();
    }
}
