/*
 * Initialises the Kuaishou SDK from the appId in the JSON config and reports success as a boolean.
 */
package com.zj.zjsdk.kuaishou;

import android.content.Context;
import android.util.Log;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.zj.zjsdk.adapter.core.AbstractSdkInitAdapter;

import org.json.JSONObject;

public final class KsSdkInitAdapter extends AbstractSdkInitAdapter {
    private static final String TAG = KsSdkInitAdapter.class.getSimpleName();

    public KsSdkInitAdapter(Context context, JSONObject jsonObject) {
        super(context, jsonObject);
    }

    @Override
    public boolean init() {
        // Stays false if config or context is null, if appId cannot be read, or if KsAdSDK.init
        // itself returns false.
        boolean isOk = false;
        if (this.config != null && this.context != null) {
            try {
                // JSONObject.getString throws when the key is missing, and the catch below turns
                // that into a false result.
                String objAppId = this.config.getString("appId");
                Log.d("main", "ZjKsSdkInitAdapter.objAppId=" + objAppId);
                if (objAppId != null) {
                    isOk = KsAdSDK.init(context, new SdkConfig.Builder().appId(objAppId).showNotification(true).debug(true).build());
                }
            } catch (Exception e) {
                Log.d("main", "ZjKsSdkInitAdapter.e=" + e.toString());
            }
        }
        return isOk;
    }
}
