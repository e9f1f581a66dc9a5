/*
 * Bridge for page JavaScript that sends task and points events as ZJSDK_Message broadcasts. Each
 * points call carries the user's ID as the text and the amount as the number.
 */
package com.zj.zjsdk.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zj.zjsdk.ZjUser;
import com.zj.zjsdk.core.receiver.MessageReceiver;

/**
 * 页面的任务和积分事件：完成任务、积分奖励、消费积分、积分不足
 */
public final class ZjJSSdk {
    private Activity activity;
    private ZjUser user;

    /**
     * webView is ignored; activity and user must be set before the page calls any method.
     */
    public ZjJSSdk setJSSDKCallBack(Activity activity, WebView webView, ZjUser user) {
        this.activity = activity;
        this.user = user;
        return this;
    }

    @JavascriptInterface
    public void finishTasks(String title, int tasks) {
        MessageReceiver.send(activity, "finishTasks", title, tasks);
    }

    @JavascriptInterface
    public void rewardIntegral(int integral) {
        // Sent as adReward, so the receiver calls the two-argument onZjAdReward with the user ID
        // and the amount.
        MessageReceiver.send(activity, "adReward", user.userID, integral);
    }

    @JavascriptInterface
    public void expendIntegral(int integral) {
        MessageReceiver.send(activity, "integralExpend", user.userID, integral);
    }

    @JavascriptInterface
    public void integralNotEnough(int integral) {
        MessageReceiver.send(activity, "integralNotEnough", user.userID, integral);
    }
}
