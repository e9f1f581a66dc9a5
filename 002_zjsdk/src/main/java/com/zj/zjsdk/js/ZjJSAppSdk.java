/*
 * Bridge for page JavaScript that turns game exit and user behavior calls into ZJSDK_Message
 * broadcasts.
 */
package com.zj.zjsdk.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zj.zjsdk.ZjUser;
import com.zj.zjsdk.core.receiver.MessageReceiver;

/**
 * 页面的应用事件：退出游戏、用户行为
 */
public final class ZjJSAppSdk {
    private Activity activity;
    private ZjUser user;

    /**
     * The webView argument is not kept; only activity and user are used.
     */
    public ZjJSAppSdk setJSSDKCallBack(Activity activity, WebView webView, ZjUser user) {
        this.activity = activity;
        this.user = user;
        return this;
    }

    @JavascriptInterface
    public void gameExit() {
        // Sends the user's ID as the text, so setJSSDKCallBack must have supplied a non-null user.
        MessageReceiver.send(activity, "gameExit", user.userID, 0);
    }

    @JavascriptInterface
    public void userBehavior(String behavior) {
        MessageReceiver.send(activity, "userBehavior", behavior, 0);
    }
}
