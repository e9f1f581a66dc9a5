package com.zj.zjsdk.core.net.callback;

import org.json.JSONObject;

/**
 * The answer of a request: the JSON result, or null and the error.
 */
public interface TaskResultCallback {
    void requestTaskResult(JSONObject result, String error);
}
