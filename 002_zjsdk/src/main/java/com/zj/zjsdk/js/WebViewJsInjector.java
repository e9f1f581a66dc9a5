/*
 * Configures a WebView for a page. It turns on JavaScript and DOM storage, keeps links inside the
 * view with a plain WebViewClient, copies page titles to an optional TextView, and sends file
 * picking to the activity under request code 12. The picker's callback is left in uploadMessage or
 * uploadMessageAboveL, for the activity's result handling to answer.
 */
package com.zj.zjsdk.js;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * 为页面设置 WebView：开启 JS，页面标题写入标题栏（若有），文件选择的结果经请求码 12 回到 activity
 */
public class WebViewJsInjector {
    /**
     * Set only by openFileChooser; uploadMessageAboveL is set only by onShowFileChooser.
     */
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageAboveL;

    @SuppressLint("SetJavaScriptEnabled")
    public void setup(final Activity activity, final TextView title, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Without a client, clicking a link would hand the page to another app instead of loading
        // it in this view.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String text) {
                if (title != null) {
                    title.setText(text);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                uploadMessageAboveL = callback;
                // Returning true tells the WebView that the callback will be answered;
                // createIntent builds the picker from the page's accepted types.
                activity.startActivityForResult(params.createIntent(), 12);
                return true;
            }

            // 5.0 以下的系统经这个方法选文件
            public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
                uploadMessage = callback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // A missing or empty accept type opens the picker for any type.
                intent.setType(acceptType == null || acceptType.isEmpty() ? "*/*" : acceptType);
                activity.startActivityForResult(intent, 12);
            }
        });
    }
}
