/*
 * Shows a slot's H5 page in a WebView with JavaScript bridges and relays bridge events to a
 * ZjH5ContentListener. The constructor looks up the slot's "H5AD" config, and only when its
 * platform is also "H5AD" does it keep the user, listener, page URL (taken from adId) and posId,
 * then log a start event. show() re-registers the message receiver, builds a WebView with three
 * injected JS interfaces, appends user and app parameters to the URL and adds the view to the
 * container. Each JsBridgeListener callback forwards to adListener, substituting the stored ZjUser
 * for incoming user IDs, and most of them log the event name.
 */
package com.zj.zjsdk.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import com.zj.zjsdk.ZjH5ContentListener;
import com.zj.zjsdk.ZjSdkManager;
import com.zj.zjsdk.ZjUser;
import com.zj.zjsdk.adapter.request.AdLog;
import com.zj.zjsdk.adapter.request.AdLogImpl;
import com.zj.zjsdk.adapter.core.BaseH5Ad;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.core.receiver.MessageReceiver;
import com.zj.zjsdk.core.receiver.ReceiverRegistry;
import com.zj.zjsdk.js.ZjJSAdSdk;
import com.zj.zjsdk.js.ZjJSAppSdk;
import com.zj.zjsdk.js.ZjJSSdk;
import com.zj.zjsdk.js.WebViewJsInjector;

/**
 * H5 WebView广告
 */
public class ZjH5WebViewAd extends BaseH5Ad implements MessageReceiver.JsBridgeListener{

    Activity activity;
    String posId;
    /**
     * The page address from the config's adId; it stays null unless an "H5AD" slot matched.
     */
    String url;
    ZjUser zjUser;
    AdLog adLog;
    ZjH5ContentListener adListener;

    protected String platform;

    private static final String TAG = ZjH5WebViewAd.class.getSimpleName();

    MessageReceiver msgBridge;
    ZjSdkManager zjSdkManager;

    public ZjH5WebViewAd(Activity activity, ZjUser zjUser, ZjH5ContentListener adListener, String posId) {
        this.activity = activity;
        // adLog is built before the config lookup; setPlatAndId later fills its pm and adId.
        adLog = new AdLogImpl(platform, posId);
        adLog.adType = "H5";

        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, "H5AD");
        // A missing config shows a toast. A valid config with another platform shows nothing, and
        // show() then returns early.
        if (adConfig != null  && adConfig .isValid()) {
            Log.i(TAG, adConfig .platform);
            Log.i(TAG, adConfig.adId);
            if (adConfig .platform.equals("H5AD")) {
                setPlatAndId(adConfig.platform, posId);
                this.zjUser = zjUser;
                this.adListener = adListener;
                this.url = adConfig.adId;
                this.posId = posId;
            }
        } else {
            Toast.makeText(activity, "未找到广告位", Toast.LENGTH_SHORT ).show();
        }
    }

    /**
     * Runs at the start of each show(), so every display has a freshly registered receiver.
     */
    private void onResume() {
        if (activity != null && msgBridge != null) {
            /** 先注销已注册的桥接，避免重复注册*/
            unregisterBridge(activity);
        }
        registerBridge();
    }

    private void registerBridge() {
        msgBridge = ReceiverRegistry.register(activity, this);
    }

    public void onDestroy() {
        if (zjSdkManager != null && activity != null) {
            zjSdkManager.onPause(activity);
        }
    }
    /**
     * Exceptions are printed and swallowed; msgBridge is nulled only when unregistering succeeds.
     */
    public void unregisterBridge(Context activity) {
        try {
            ReceiverRegistry.unregister(activity, msgBridge);
            msgBridge = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinishTasks(String recruitID, int currentAmount) {
        if (this.adListener != null) {
            adListener.onFinishTasks(this.zjUser, currentAmount);
        }
        Log.i(TAG, "onFinishTasks");
    }

    @Override
    public void onGameExit(String userId) {
        if (this.adListener != null) {
            adListener.onGameExit(this.zjUser);
        }
        Log.i(TAG, "onGameExit");
    }

    @Override
    public void onIntegralExpend(String userId, int amt) {
        if (this.adListener != null) {
            adListener.onIntegralExpend(this.zjUser, amt);
        }
        Log.i(TAG, "onIntegralExpend");
    }

    @Override
    public void onIntegralNotEnough(String userId, int amt) {
        if (this.adListener != null) {
            adListener.onIntegralNotEnough(this.zjUser, amt);
        }
        Log.i(TAG, "onIntegralNotEnough");
    }

    @Override
    public void onZjAdClick() {
        if (this.adListener != null) {
            adListener.onZjAdClick();
        }
        Log.i(TAG, "onZjAdClick");
    }

    @Override
    public void onZjAdLoaded(String placementId) {
        if (this.adListener != null) {
            adListener.onZjAdLoaded(placementId);
        }
        Log.i(TAG, "onZjAdLoaded");
    }

    /**
     * uid is ignored; the listener gets the stored zjUser with the added integral.
     */
    @Override
    public void onZjAdReward(String uid, int addIntegral) {
        if (this.adListener != null) {
            adListener.onZjAdReward(zjUser, addIntegral);
        }
        Log.i(TAG, "onZjAdReward");
    }

    /**
     * The raw JSON is forwarded unchanged and, unlike the other callbacks, not logged.
     */
    @Override
    public void onZjAdReward(String jsonStr) {
        if (this.adListener != null) {
            adListener.onZjAdReward(jsonStr);
        }
    }

    @Override
    public void onZjAdTradeId(String tardId) {
        if (this.adListener != null) {
            adListener.onZjAdTradeId(tardId);
        }
        Log.i(TAG, "onZjAdTradeId");
    }

    @Override
    public void onZjUserBehavior(String behaviorJsonStr) {
        if (this.adListener != null) {
            adListener.onZjUserBehavior(behaviorJsonStr);
        }
        Log.i(TAG, "onZjUserBehavior");
    }

    /**
     * The constructor passes posId as adId. Both log fields and the start event are set before the
     * log is pushed through the base class.
     */
    public void setPlatAndId(String platform, String adId) {
        adLog.pm = platform;
        adLog.adId = adId;
        adLog.setEventMessage("Event_Start", "onZjAdStart");

        super.onZjPushLog(adLog);
    }

    @SuppressLint("JavascriptInterface")
    public void show(ViewGroup viewGroup) {
        // Without an H5AD slot for posId the constructor set no url, so there is no page to show.
        if (url == null) {
            return;
        }
        onResume();

        // Each show() call creates a new WebView, so calling it twice adds two views to the
        // container.
        WebView mWebView = new WebView(activity);
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 1. sdk 内部对 webview 的 js 注入
        new WebViewJsInjector().setup(activity, null, mWebView);

        // 2.1 js 注入接口
        mWebView.addJavascriptInterface(new ZjJSSdk().setJSSDKCallBack(activity, mWebView, zjUser), "ZjJSSdk");
        // 2.2 js 注入接口
        mWebView.addJavascriptInterface(new ZjJSAdSdk().setJSSDKCallBack(activity, mWebView, zjUser), "ZjJSAdSdk");
        // 2.3 js 注入接口
        mWebView.addJavascriptInterface(new ZjJSAppSdk().setJSSDKCallBack(activity, mWebView, zjUser), "ZjJSAppSdk");

        // Text fields are percent-encoded with Uri.encode, for example a userName of "a b" becomes
        // "a%20b". userIntegral fills %d, so it must be an integral type. zjUser must be non-null
        // here.
        String params = String.format("uid=%s&nickname=%s&avatar=%s&integral=%d&ext=%s&deviceid=%s&ptype=%s", Uri.encode(zjUser.userID), Uri.encode(zjUser.userName), Uri.encode(zjUser.userAvatar), zjUser.userIntegral, Uri.encode(zjUser.ext), Uri.encode(zjUser.deviceid), zjUser.ptype + "");
        // appId and posId are appended without encoding.
        params += String.format("&appId=%s&adId=%s", ZjSdkManager.instance().appID, posId);
        // The default page is used only when the configured url is empty.
        String url = "https://static.games.example/game/bpbtz-default/home.html?".concat(params);

        // The query is joined with "?" or "&", depending on whether the configured url already has
        // one. Example: "page.html" becomes "page.html?uid=…", and "page.html?x=1" becomes
        // "page.html?x=1&uid=…".
        if (!this.url.equals("")) {
            if (!this .url.contains("?")) {
                url = this.url + "?" + params;
            } else {
                url = this.url + "&" + params;
            }
        }
        Log.i(TAG, url);
        mWebView.loadUrl(url);
        // viewGroup must be non-null; MATCH_PARENT makes the WebView fill it.
        viewGroup.addView(mWebView);
    }
}
