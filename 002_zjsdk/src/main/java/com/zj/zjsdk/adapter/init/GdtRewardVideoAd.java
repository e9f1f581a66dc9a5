/*
 * Adapts the ad SDK's express reward video to the Zj reward video callbacks. loadAd destroys any
 * earlier ad, clears the loaded and cached flags and starts a new load. SDK callbacks set those
 * flags and forward load, click, close, exposure, reward, show, cache and completion events.
 * Showing requires a completed load and then follows the SDK's validity check.
 */
package com.zj.zjsdk.adapter.init;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;
import com.zj.zjsdk.adapter.base.RewardVideoAdapter;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;

import java.util.Map;

/**
 * 广点通激励视频广告
 */
public final class GdtRewardVideoAd extends RewardVideoAdapter implements ExpressRewardVideoAdListener {

    public GdtRewardVideoAd(Activity activity, String posId, ZjRewardVideoAdListener listener, boolean isAutoLoad) {
        super(activity, posId, listener, isAutoLoad);
    }

    private ExpressRewardVideoAD rewardAd;
    /**
     * loaded gates showAD. Both flags are reset on every loadAd and set by onAdLoaded and
     * onVideoCached.
     */
    private boolean loaded, cached;

    @Override
    public final long getExpireTimestamp() {
        return 0;
    }

    @Override
    public final boolean hasShown() {
        return false;
    }

    @Override
    public final void loadAd() {
        if (rewardAd != null) {
            rewardAd.destroy();
        }
        rewardAd = new ExpressRewardVideoAD(activity, posId, this);
        loaded = false;
        cached = false;
        rewardAd.loadAD();
    }

    @Override
    public final void onAdLoaded() {
        loaded = true;
        onZjAdLoaded(posId);
    }

    @Override
    public final void onClick() {
        onZjAdClick();
    }

    @Override
    public final void onClose() {
        onZjAdClose();
    }

    @Override
    public final void onError(AdError adError) {
        onZjAdError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public final void onExpose() {
        onZjAdExpose();
    }

    @Override
    public final void onReward(Map<String, Object> map) {
        // The reward map from the SDK is not passed on; only the position id is reported.
        onZjAdReward(posId);
    }

    @Override
    public final void onShow() {
        onZjAdShow();
    }

    @Override
    public final void onVideoCached() {
        cached = true;
        onZjAdVideoCached();
    }

    @Override
    public final void onVideoComplete() {
        onZjAdVideoComplete();
    }

    @Override
    public final void showAD() {
        // Delegates using the activity field. The overload below lets a caller show the ad on a
        // different activity.
        showAD(activity);
    }

    @Override
    public final void showAD(Activity activity) {
        if (rewardAd != null && loaded) {
            VideoAdValidity validity = rewardAd.checkValidity();
            Log.d("main", "gdt.validity=" + validity);
            // SHOWED and OVERDUE report show errors 999002 and 999003 instead of showing.
            // NONE_CACHE and VALID both show, so a video that is not yet cached can still be
            // shown. Any other value does nothing.
            switch (validity) {
                case SHOWED:
                    onZjAdShowError(new ZjAdError(999002, "\u6b64\u6761\u5e7f\u544a\u5df2\u7ecf\u5c55\u793a\u8fc7\uff0c\u8bf7\u518d\u6b21\u8bf7\u6c42\u5e7f\u544a\u540e\u8fdb\u884c\u5e7f\u544a\u5c55\u793a\uff01"));
                    break;
                case OVERDUE:
                    onZjAdShowError(new ZjAdError(999003, "\u6fc0\u52b1\u89c6\u9891\u5e7f\u544a\u5df2\u8fc7\u671f\uff0c\u8bf7\u518d\u6b21\u8bf7\u6c42\u5e7f\u544a\u540e\u8fdb\u884c\u5e7f\u544a\u5c55\u793a\uff01"));
                    break;
                case NONE_CACHE:
                    rewardAd.showAD(activity);
                    break;
                case VALID:
                    rewardAd.showAD(activity);
                    break;
                default:
                    break;
            }
        } else {
            // Reached when loadAd was never called or onAdLoaded has not yet fired for the current
            // ad. It is reported as show error 999001.
            Log.d("main", "gdt.mmIsLoaded=" + loaded + ",,mRewardVideoAD == null");
            onZjAdShowError(new ZjAdError(999001, "\u6210\u529f\u52a0\u8f7d\u5e7f\u544a\u540e\u518d\u8fdb\u884c\u5e7f\u544a\u5c55\u793a\uff01"));
        }
    }
}
