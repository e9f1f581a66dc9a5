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
        showAD(activity);
    }

    @Override
    public final void showAD(Activity activity) {
        if (rewardAd != null && loaded) {
            VideoAdValidity validity = rewardAd.checkValidity();
            Log.d("main", "gdt.validity=" + validity);
            switch (validity) {
                case SHOWED:
                    break;
                case OVERDUE:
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
            Log.d("main", "gdt.mmIsLoaded=" + loaded + ",,mRewardVideoAD == null");
        }
    }
}
