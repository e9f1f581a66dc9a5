/*
 * Reward video events; onZjAdClick, onZjAdClose and the id-taking onZjAdLoaded are new methods, so
 * the inherited onZjAdClicked, onZjAdClosed and onZjAdLoaded() stay optional defaults.
 */
package com.zj.zjsdk.ad;

public interface ZjRewardVideoAdListener extends ZjAdListener {

    void onZjAdLoaded(String adId);

    /** 每次加载成功后的交易ID */
    void onZjAdTradeId(String tradeId);

    void onZjAdVideoCached();

    void onZjAdShow();

    void onZjAdExpose();

    void onZjAdShowError(ZjAdError error);

    void onZjAdClick();

    void onZjAdReward(String rewardInfo);

    void onZjAdVideoComplete();

    void onZjAdClose();
}
