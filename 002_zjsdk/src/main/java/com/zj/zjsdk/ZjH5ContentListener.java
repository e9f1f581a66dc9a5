/*
 * Callbacks a host implements to hear from an H5 game or page: ad load and trade id, clicks,
 * rewards, finished tasks, integral spending or shortfall, exit and user behaviour.
 */
package com.zj.zjsdk;

/**
 * H5 游戏和 H5 页面的事件，由页面经 JS 桥发出
 */
public interface ZjH5ContentListener {
    void onZjAdLoaded(String posId);

    void onZjAdTradeId(String tradeId);

    void onZjAdClick();

    void onZjAdReward(ZjUser zjUser, int reward);

    void onZjAdReward(String extra);

    void onFinishTasks(ZjUser zjUser, int tasks);

    void onIntegralExpend(ZjUser zjUser, int count);

    void onIntegralNotEnough(ZjUser zjUser, int count);

    void onGameExit(ZjUser zjUser);

    void onZjUserBehavior(String behavior);
}
