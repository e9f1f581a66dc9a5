/*
 * Implemented by ZjWebModule, which turns each event into JSON for a JavaScript callback.
 * onZjAdReward is overloaded, taking either one id or a user id with a count.
 */
package io.dcloud.common.ads;

/**
 * Events from the H5 content ad.
 */
public interface H5ContentAdListener {
    void onZjAdReward(String adId);
    void onZjAdTradeId(String tradeId);
    void onFinishTasks(String userId, int count);
    void onZjAdReward(String userId, int count);
    void onIntegralNotEnough(String userId, int count);
    void onIntegralExpend(String userId, int count);
    void onGameExit(String userId);
    void onZjAdLoaded(String adId);
    void onZjAdClick();
    void onZjUserBehavior(String behavior);
}
