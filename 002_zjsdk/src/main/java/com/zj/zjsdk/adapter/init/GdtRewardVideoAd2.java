/*
 * Wraps the SDK's rewarded-video ad, which is created once in the constructor, and maps each SDK
 * callback to the matching Zj hook of the adapter base class. loadAd clears the loaded flag and
 * onADLoad sets it. Both show methods go through canShow. When the ad is not loaded, has already
 * been shown, or is about to expire, canShow reports a show error and nothing is shown.
 */
package com.zj.zjsdk.adapter.init;

import android.app.Activity;
import android.os.SystemClock;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.adapter.base.RewardVideoAdapter;

import java.util.Map;

/**
 * 广点通激励广告适配器
 */
public final class GdtRewardVideoAd2 extends RewardVideoAdapter implements RewardVideoADListener {

    /**
     * 激励 SDK
     */
    private RewardVideoAD rewardVideoAD;

    /**
     * Reset on every loadAd and set only by onADLoad, so a show between a reload request and its
     * completion is refused.
     */
    private boolean loaded = false;

    public GdtRewardVideoAd2(final Activity activity, final String codeId, ZjRewardVideoAdListener zjRewardVideoAdListener, boolean ssv) {
        super(activity, codeId, zjRewardVideoAdListener, ssv);
        // The ssv flag goes to both the base adapter and the SDK ad, and this one ad instance is
        // reused by every later loadAd.
        rewardVideoAD = new RewardVideoAD(activity, codeId, this, ssv);
    }


    @Override
    public void loadAd() {
        loaded = false;
        rewardVideoAD.loadAD();
    }

    @Override
    public final void showAD() {
        // Shows only when canShow passes. Otherwise a show error has already been reported
        // and nothing is shown.
        if (canShow()) {
            rewardVideoAD.showAD();
        }

    }

    @Override
    public void showAD(Activity activity) {
        if (canShow()) {
            rewardVideoAD.showAD(activity);
        }
    }

    @Override
    public long getExpireTimestamp() {
        return rewardVideoAD.getExpireTimestamp();
    }

    @Override
    public boolean hasShown() {
        return rewardVideoAD.hasShown();
    }

    /**
     * Checks run in order and only the first failure is reported: not loaded gives 999001, already
     * shown gives 999002, and expiring gives 999003.
     */
    private boolean canShow() {
        boolean canShow = false;
        if (!loaded || rewardVideoAD == null) {
            onZjAdShowError(new ZjAdError(999001, "\u6210\u529f\u52a0\u8f7d\u5e7f\u544a\u540e\u518d\u8fdb\u884c\u5e7f\u544a\u5c55\u793a\uff01"));
        } else if (rewardVideoAD.hasShown()) {
            onZjAdShowError(new ZjAdError(999002, "\u6b64\u6761\u5e7f\u544a\u5df2\u7ecf\u5c55\u793a\u8fc7\uff0c\u8bf7\u518d\u6b21\u8bf7\u6c42\u5e7f\u544a\u540e\u8fdb\u884c\u5e7f\u544a\u5c55\u793a\uff01"));
        } else if (SystemClock.elapsedRealtime() >= rewardVideoAD.getExpireTimestamp() - 1000) {
            onZjAdShowError(new ZjAdError(999003, "\u6fc0\u52b1\u89c6\u9891\u5e7f\u544a\u5df2\u8fc7\u671f\uff0c\u8bf7\u518d\u6b21\u8bf7\u6c42\u5e7f\u544a\u540e\u8fdb\u884c\u5e7f\u544a\u5c55\u793a\uff01"));
        } else {
            canShow = true;
        }
        return canShow;
    }

    @Override
    public final void onADLoad() {
        loaded = true;
        onZjAdLoaded(posId);
    }

    @Override
    public final void onVideoCached() {
        onZjAdVideoCached();
    }

    @Override
    public final void onADShow() {
        onZjAdShow();
    }

    @Override
    public final void onADExpose() {
        onZjAdExpose();
    }

    @Override
    public final void onReward(Map<String, Object> map) {
        // The reward map from the SDK is dropped; only the position id is reported.
        onZjAdReward(posId);
    }

    @Override
    public final void onADClick() {
        onZjAdClick();
    }

    @Override
    public final void onVideoComplete() {
        onZjAdVideoComplete();
    }

    @Override
    public final void onADClose() {
        onZjAdClose();
    }

    @Override
    public final void onError(AdError adError) {
        onZjAdError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
    }
}
