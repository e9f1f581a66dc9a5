/*
 * Builds the HttpTask that posts to the config endpoint and forwards its answer to a
 * TaskResultCallback on the main thread: either the JSON, or null with an error text.
 */
package com.zj.zjsdk.core.net;

import android.util.Log;

import com.zj.zjsdk.core.net.callback.TaskResultCallback;

import org.json.JSONObject;

/**
 * Fetches the app's ad configuration: platforms, ads and token.
 */
public final class ConfigRequestTask extends HttpTask {
    private static final String CONFIG_URL = "http://api.adsdk.example/api/app/config";

    public ConfigRequestTask(String appId, final TaskResultCallback callback) {
        super(new HttpTaskParams() {
            @Override
            public void onResult(JSONObject data, String message) {
                // callback must be non-null, because it is called when the task finishes.
                callback.requestTaskResult(data, message);
            }
        }, CONFIG_URL);
        // appId is only logged; this constructor does not put it into the request.
        Log.d("test", "ConfigRequestTask.appId=" + appId);
    }
}
