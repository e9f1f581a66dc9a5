/*
 * Chooses and drives a native ad adapter for a position id from the SDK config, and falls back to
 * other configs when a load fails. The constructor initializes the SDK core, looks up a "NativeAd"
 * config and, through setAdapter, builds a GdtNativeAd for "gdt" or "GDT2" entries, registering
 * itself as that adapter's failure listener. loadAd then delegates to the adapter. A failure comes
 * back through onAdLoadFail, which records the failed id in errorIdCache and lets executeLoad
 * fetch a new config and load at once. setAdapter rejects any config whose id is already cached.
 */
package com.zj.zjsdk.ad.natives;

import android.app.Activity;
import android.util.Log;

import com.zj.zjsdk.adapter.base.RewardVideoAdapter;
import com.zj.zjsdk.nativead.GdtNativeAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.core.natives.BaseNativeAd;
import com.zj.zjsdk.adapter.core.ConfigurableAdapter;
import com.zj.zjsdk.core.SdkCore;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.util.HashSet;

public class ZjNativeAd extends BaseNativeAd implements RewardVideoAdapter.LoadFailListener {
    private BaseNativeAd adapter;
    /**
     * Ad ids that have already failed. It is created on the first failure, so null means nothing
     * has failed yet.
     */
    HashSet<String> errorIdCache;

    public ZjNativeAd(Activity activity, final String posId, ZjNativeAdListener listener) {
        super(activity, posId, listener);
        SdkCore.init();
        ZjSdkConfig.AdConfig config = ZjSdkConfig.instance().getAdConfig(posId, "NativeAd");
        if (config != null && config.isValid()) {
            // Only builds the adapter; nothing loads until the caller calls loadAd.
            this.setAdapter(config, null);
        } else {
            this.onZjAdError(new ZjAdError(999999, "未找到广告位"));
        }

    }

    private void executeLoad(String failedId, String failedPlatform, ZjAdError error) {
        // Passes the failed id and platform to the config lookup. Unlike the constructor path,
        // this loads right away if an adapter was built.
        ZjSdkConfig.AdConfig config = ZjSdkConfig.instance().getAdConfig(this.posId, "NativeAd", failedId, failedPlatform);
        this.setAdapter(config, error);
        if (this.adapter != null) {
            this.adapter.loadAd();
        }

    }

    private void setAdapter(ZjSdkConfig.AdConfig config, ZjAdError error) {
        if (config == null || !config.isValid() || this.errorIdCache != null && this.errorIdCache.contains(config.adId)) {
            // On a retry, the adapter is cleared and the adapter's own error is reported, so a
            // later loadAd does nothing. On first setup, a generic 999999 error is raised instead.
            if (error != null) {
                this.adapter = null;
                this.onZjAdError(error);
            } else {
                this.onZjAdError(new ZjAdError(999999, "未找到广告位"));
            }
        } else {
            Log.d("gdt", "nativead.adConfig.platform==" + config.platform + config.adId);
            if (config.platform.equals("gdt")) {
                this.adapter = new GdtNativeAd(this.activity, config.adId, this.listener);
            } else if (config.platform.equals("GDT2")) {
                this.adapter = new GdtNativeAd(this.activity, config.adId, this.listener);
            } else if (config.platform.equals("TT")) {
            }

            // Only adapters that implement ConfigurableAdapter receive the config's params.
            if (this.adapter != null && ConfigurableAdapter.class.isAssignableFrom(this.adapter.getClass())) {
                ((ConfigurableAdapter)this.adapter).setParams(config.params);
            }

            if (this.adapter != null) {
                this.adapter.setPlatAndId(config.platform, this.posId);
                // Routing failures back here while isAdLoading is true is what makes onAdLoadFail
                // run.
                this.adapter.adapterListener = this;
                this.adapter.isAdLoading = true;
            } else {
                Log.d("test", "ZjSplashAd.adapter == null");
                this.onZjAdError(new ZjAdError(999999, "未找到广告位"));
            }
        }

    }

    @Override
    public void loadAd() {
        if (this.adapter != null) {
            this.adapter.loadAd();
        }

    }

    // Retries with another config once per failed ad id, then reports the error.
    @Override
    public void onAdLoadFail(String failedId, String failedPlatform, ZjAdError error) {
        if (this.errorIdCache == null) {
            this.errorIdCache = new HashSet<>();
        }

        // Example: the first failure for "A" caches "A" and retries. If the retry's config is "A"
        // again, setAdapter reports the error. A second onAdLoadFail for "A" reports it directly.
        if (!this.errorIdCache.contains(failedId)) {
            this.errorIdCache.add(failedId);
            this.executeLoad(failedId, failedPlatform, error);
        } else {
            this.onZjAdError(error);
        }

    }
}
