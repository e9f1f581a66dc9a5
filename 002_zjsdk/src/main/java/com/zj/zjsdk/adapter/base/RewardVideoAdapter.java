/*
 * Base for reward video adapters on each platform. It keeps the user and reward fields that go
 * into its RewardVideoLog and declares load and show for subclasses. It also adds reward-video
 * events to AdBase: each successful load makes a trade id, stores it in the log and tells the
 * listener. The other helpers forward to the listener when one is set.
 */
package com.zj.zjsdk.adapter.base;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.adapter.request.AdLog;
import com.zj.zjsdk.adapter.request.RewardVideoLog;
import com.zj.zjsdk.base.common.AdBase;

import java.util.UUID;

/**
 * 激励视频广告适配器
 */
public abstract class RewardVideoAdapter extends AdBase<ZjRewardVideoAdListener> {

    /**
     * 加载失败时通知广告的持有者，由它换用其他广告配置
     */
    public interface LoadFailListener {
        /**
         * Receives the failing ad's id, its platform and the error.
         */
        void onAdLoadFail(String adId, String platform, ZjAdError error);
    }

    /**
     * userId, rewardName and rewardAmount are read only when the log is created, so they should be
     * set before setPlatAndId or the first getEventLog call.
     */
    public String userId;
    public String rewardName;
    public int rewardAmount;
    public String extra;

    public RewardVideoAdapter(Activity activity, String posId, ZjRewardVideoAdListener adListener, boolean autoLoad) {
        super(activity, posId, adListener);
        this.adType = "RewardVideo";
    }

    @Override
    protected AdLog createAdLog() {
        return new RewardVideoLog(zj_pm, posId, userId, rewardName, rewardAmount);
    }

    /**
     * Creates the log lazily when setPlatAndId has not run. The cast holds because createAdLog
     * here returns a RewardVideoLog.
     */
    public RewardVideoLog getEventLog() {
        if (adLog == null) {
            adLog = createAdLog();
        }
        return (RewardVideoLog) adLog;
    }

    public abstract long getExpireTimestamp();

    public abstract boolean hasShown();

    public abstract void loadAd();

    public abstract void showAD();

    public abstract void showAD(Activity activity);

    /**
     * 每次加载成功都生成新的交易ID，记入事件并告知监听器
     */
    protected void onZjAdLoaded(String adId) {
        isAdLoading = false;
        // A random UUID with its dashes removed, giving 32 hex characters; for example
        // 123e4567-e89b-12d3-a456-426614174000 becomes 123e4567e89b12d3a456426614174000.
        String tradeId = UUID.randomUUID().toString().replace("-", "");
        // Stored on the log before the listener callbacks run.
        getEventLog().tradeId = tradeId;
        if (adListener != null) {
            adListener.onZjAdLoaded(adId);
            adListener.onZjAdTradeId(tradeId);
        }
    }

    protected void onZjAdVideoCached() {
        if (adListener != null) {
            adListener.onZjAdVideoCached();
        }
    }

    protected void onZjAdExpose() {
        if (adListener != null) {
            adListener.onZjAdExpose();
        }
    }

    protected void onZjAdClick() {
        // onZjAdClicked reports the click event and calls the generic listener click, so the
        // listener receives both onZjAdClicked and onZjAdClick.
        onZjAdClicked();
        if (adListener != null) {
            adListener.onZjAdClick();
        }
    }

    protected void onZjAdReward(String rewardInfo) {
        if (adListener != null) {
            adListener.onZjAdReward(rewardInfo);
        }
    }

    protected void onZjAdVideoComplete() {
        if (adListener != null) {
            adListener.onZjAdVideoComplete();
        }
    }

    protected void onZjAdClose() {
        if (adListener != null) {
            adListener.onZjAdClose();
        }
    }

    protected void onZjAdShowError(ZjAdError error) {
        if (adListener != null) {
            adListener.onZjAdShowError(error);
        }
    }
}
