package io.dcloud.common.ads;

/**
 * Events from the H5 content ad. ZjWebModule treats the String named adId as a user id in several
 * of them.
 */
public interface H5ContentAdListener {
    void onZjAdReward(String adId);
    void onZjAdTradeId(String tradeId);
    void onFinishTasks(String adId, int count);
    void onZjAdReward(String adId, int count);
    void onIntegralNotEnough(String adId, int count);
    void onIntegralExpend(String adId, int count);
    void onGameExit(String adId);
    void onZjAdLoaded(String adId);
    void onZjAdClick();
    void onZjUserBehavior(String behavior);
}
