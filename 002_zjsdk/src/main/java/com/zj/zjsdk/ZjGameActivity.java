/*
 * Runs a web game in a WebView inside a plugin activity. onCreate wires the toolbar back button,
 * sets up the WebViewJsInjector and registers three JavaScript bridge objects that share one
 * ZjUser. It then builds a query string from the bundle's user fields and loads either a default
 * game page or the supplied url with that query appended. Back navigation walks the WebView
 * history first and otherwise broadcasts a "ZJSDK_Message" intent with event "gameExit".
 * File-chooser results with request code 12 go to whichever upload callback the injector holds,
 * which is then cleared. onDestroy blanks, detaches and destroys the WebView.
 */
package com.zj.zjsdk;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zj.zjsdk.js.ZjJSAdSdk;
import com.zj.zjsdk.js.ZjJSAppSdk;
import com.zj.zjsdk.js.ZjJSSdk;
import com.zj.zjsdk.js.WebViewJsInjector;

import io.dcloud.common.PluginBaseActivity;
import io.dcloud.common.ybjl.R;

public class ZjGameActivity extends PluginBaseActivity {
    private static final String TAG = ZjSdkManager.class.getSimpleName();
    private WebView webView;
    WebViewJsInjector webViewSetting;
    private ActionBar actionBar;
    TextView title;
    /**
     * Set to true on each history step back; resumeTime below records the moment of that step in
     * milliseconds.
     */
    boolean isGoBack = false;
    private long resumeTime = 0;



    @Override
    public void attach(Activity activity) {
        super.attach(activity);
    }


    @Override
    @SuppressLint({"JavascriptInterface"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_game);
        title = (TextView) findViewById(R.id.toolbartile);
        findViewById(R.id.toolbarback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back button pops page history first; with no history left it exits
                // and finishes the page.
                if (webView.canGoBack()){
                    isGoBack = true;
                    resumeTime = System.currentTimeMillis();
                    webView.goBack();
                }else {
                    gameExit(false);
                }
            }
        });

        this.webView = (WebView) this.findViewById(R.id.gm_webView);
        webViewSetting = new WebViewJsInjector();
        // Kept in a field because onActivityResult later reads and clears its upload callbacks.
        webViewSetting.setup(proxy,title,webView);

        String uId = this.bundle.getString("uId");
        String uName = this.bundle.getString("uName");
        String uAvatar = this.bundle.getString("uAvatar");
        int uIntegral = this.bundle.getInt("uIntegral");
        String ext = this.bundle.getString("ext");
        String url = this.bundle.getString("url");
        String adId = this.bundle.getString("adId");
        String appId = this.bundle.getString("appId");
        String ptype = this.bundle.getString("ptype");
        String deviceId = this.bundle.getString("deviceid");
        ZjUser user = new ZjUser(uId,uName,uAvatar,uIntegral,deviceId);
        // user.ext holds the ad id, while the ext value in the query string comes from the
        // bundle's "ext" key.
        user.ext = adId;

        // Each name becomes a global object in the page's JavaScript, and all three bridges share
        // the same proxy, webView and user.
        webView.addJavascriptInterface(new ZjJSSdk().setJSSDKCallBack(this.proxy, webView,user), "ZjJSSdk");
        webView.addJavascriptInterface(new ZjJSAdSdk().setJSSDKCallBack(this.proxy, webView,user), "ZjJSAdSdk");
        webView.addJavascriptInterface(new ZjJSAppSdk().setJSSDKCallBack(this.proxy, webView,user), "ZjJSAppSdk");


        // User-supplied strings go through Uri.encode, so a nickname "a b" is sent as "a%20b";
        // integral is formatted with %d, and ptype is inserted unencoded.
        String params = String.format("uid=%s&nickname=%s&avatar=%s&integral=%d&ext=%s&deviceid=%s&ptype=%s",
                Uri.encode(uId),Uri.encode(uName),Uri.encode(uAvatar),uIntegral,Uri.encode(ext),Uri.encode(deviceId),ptype);
        // appId and adId are appended without encoding.
        params += String.format("&appId=%s&adId=%s",appId,adId);
        String gameUrl = "https://static.game-host.example/game/bpbtz-default/home.html?".concat(params);
        // A null or empty url keeps the default page. Otherwise the separator depends on whether
        // url already has a query: "game.html" becomes "game.html?uid=…", and "game.html?lv=2"
        // becomes "game.html?lv=2&uid=…".
        if (url != null && !url.equals("")){
            if (!url.contains("?")){
                gameUrl = url+"?"+params;
            }else {
                gameUrl = url+"&"+params;
            }
        }
        Log.i(TAG, gameUrl);
        webView.loadUrl(gameUrl);
    }



    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Only request code 12 with a pending callback is handled; any other result leaves the
        // callback untouched.
        if (requestCode != 12 || webViewSetting.uploadMessageAboveL== null) {
            return;
        }

        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // A multi-select result fills results with every ClipData item's Uri.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When a single data string is present it replaces the ClipData list, so results
                // then holds one Uri.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Passing null tells the WebView the chooser was cancelled; clearing the field afterwards
        // makes the guard in onActivityResult return early for later results.
        webViewSetting.uploadMessageAboveL.onReceiveValue(results);
        webViewSetting.uploadMessageAboveL = null;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Returns early unless this is request 12 and at least one upload callback is waiting.
        if (requestCode != 12 || (webViewSetting.uploadMessage == null && webViewSetting.uploadMessageAboveL == null)) {
            return;
        }


        // The callback for newer APIs takes priority when both are set.
        if (webViewSetting.uploadMessageAboveL != null) {
            onActivityResultAboveL(requestCode, resultCode, intent);
        } else if (webViewSetting.uploadMessage != null) {
             // The single-Uri callback receives null when the user cancelled or no intent came
             // back.
             Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            webViewSetting.uploadMessage.onReceiveValue(result);
            webViewSetting.uploadMessage = null;
        }
    }


    @Override
    public void onDestroy() {

        if (webView != null) {
            // Loading blank content stops the page before the WebView is detached from its parent
            // and destroyed.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history available, the back key steps back and the event is consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            isGoBack = true;
            resumeTime = System.currentTimeMillis();
            webView.goBack();
            return true;
        }else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // gameExit(true) only broadcasts; the key then reaches super.onKeyDown for the normal
            // back handling.
            gameExit(true);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 游戏退出
     */

    private void gameExit(boolean isKeep){
        // Other components learn the game ended through this "ZJSDK_Message" broadcast; isKeep
        // false also finishes the host.
        Intent intent = new Intent();
        intent.setAction("ZJSDK_Message");
        intent.putExtra("event","gameExit");
        proxy.sendBroadcast(intent);
        if (!isKeep){
            proxy.finish();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {
            case android.R.id.home:
                // Unlike the toolbar and key handlers, this path sets isGoBack but does not update
                // resumeTime.
                if (webView.canGoBack()){
                    isGoBack = true;
                    webView.goBack();
                }else {
                    gameExit(false);
                }
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


}
