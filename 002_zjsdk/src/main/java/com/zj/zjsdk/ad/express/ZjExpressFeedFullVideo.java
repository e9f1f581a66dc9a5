/*
 * Loads feed full-screen video ads for a slot through a loader chosen from the slot config, and
 * retries with another config when an ad id fails. Only the ks platform is mapped. loadAdCount
 * remembers the requested count, so executeLoad asks the replacement loader for the same number;
 * ids in errorIdCache are not retried.
 */
package com.zj.zjsdk.ad.express;

import android.app.Activity;
import android.util.Log;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.adapter.base.RewardVideoAdapter;
import com.zj.zjsdk.adapter.core.ConfigurableAdapter;
import com.zj.zjsdk.core.SdkCore;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.core.express.BaseExpressAd;
import com.zj.zjsdk.kuaishou.KsDrawAdLoader;

import java.util.HashSet;

/**
 * 信息流全屏视频广告：加载到的广告列表交给监听器，由调用方 render 后放进自己的容器
 */
public class ZjExpressFeedFullVideo extends BaseExpressAd implements RewardVideoAdapter.LoadFailListener {

    /**
     * 广告加载器，依赖于广告平台
     */
    private BaseExpressAd adapter;

    /**
     * 加载失败的广告ID缓存
     */
    HashSet<String> errorIdCache;

    private int loadAdCount = 1;

    public ZjExpressFeedFullVideo(Activity activity, String posId, ZjSize size, ZjExpressFeedFullVideoListener adListener) {
        super(activity, posId, size, adListener);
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
            // The count from the last loadAd call is reused, so a request for 3 ads that fails is
            // retried as a request for 3.
            loadAd(loadAdCount);
        }
    }

    /**
     * 创建AdAdapter并设置适配器
     */
    private void setAdapter(ZjSdkConfig.AdConfig adConfig, ZjAdError error) {
        if (adConfig != null && adConfig.isValid() && (errorIdCache == null || !errorIdCache.contains(adConfig.adId))) {
            // Cleared first, so a config for any platform other than ks ends with no adapter and
            // error 999999.
            adapter = null;
            if (adConfig.platform.equals("ks")) {
                Log.d("test", "ZjExpressFeedFullVideo.ks=" + adConfig.adId);
                adapter = new KsDrawAdLoader(activity, adConfig.adId, size, adListener);
            }
            if (adapter != null && ConfigurableAdapter.class.isAssignableFrom(adapter.getClass())) {
                ((ConfigurableAdapter) adapter).setParams(adConfig.params);
            }
            if (adapter != null) {
                adapter.setPlatAndId(adConfig.platform, posId);
                // Routes the loader's failures back to onAdLoadFail.
                adapter.adapterListener = this;
                adapter.isAdLoading = true;
            } else {
                Log.d("test", "ZjExpressFeedFullVideo.adapter == null");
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
    public void loadAd() {
        loadAd(1);
    }

    @Override
    public void loadAd(int loadAdCount) {
        // The count is stored even without a loader, though nothing is requested then.
        this.loadAdCount = loadAdCount;
        if (adapter != null) {
            adapter.loadAd(loadAdCount);
        }
    }

    @Override
    public void onAdLoadFail(String adId, String platform, ZjAdError error) {
        if (errorIdCache == null) {
            errorIdCache = new HashSet<>();
        }
        // Example: the loader for id A fails, A is cached and a loader from the next config is
        // loaded; if that config names A again, setAdapter refuses it and passes A's error on.
        if (!errorIdCache.contains(adId)) {
            errorIdCache.add(adId);
            executeLoad(adId, platform, error);
        } else {
            onZjAdError(error);
        }
    }
}
