/*
 * Callbacks a rewarded video ad sends back: load, cache, show, expose, click, completion, reward,
 * trade id, close, and load or show errors.
 */
package io.dcloud.common.ads;

public interface RewardVideoAdListener {

    void onZjAdError(int code, String message);
    void onZjAdExpose();
    void onZjAdClick();
    void onZjAdClose();
    void onZjAdReward(String rewardInfo);  //广告奖励回调
    void onZjAdTradeId(String tradeId);

    void onZjAdShow();
    void onZjAdShowError(int code, String message);
    void onZjAdVideoCached();
    void onZjAdVideoComplete();
    void onZjAdLoaded(String adId);
}
