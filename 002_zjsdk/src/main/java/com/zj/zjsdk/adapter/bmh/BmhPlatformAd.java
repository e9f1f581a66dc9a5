/*
 * Initialises the BMH SDK with the appId from its platform config entry.
 */
package com.zj.zjsdk.adapter.bmh;

import android.content.Context;
import android.util.Log;

import com.bmh.sdk.BmhSdk;
import com.zj.zjsdk.adapter.core.AbstractSdkInitAdapter;

import org.json.JSONObject;

public final class BmhPlatformAd extends AbstractSdkInitAdapter {

    public BmhPlatformAd(Context context, JSONObject jsonObject) {
        super(context, jsonObject);
    }

    @Override
    public boolean init() {
        // True only when config and context are set and BmhSdk.init returns without an exception;
        // a missing appId or a failed init is logged and gives false.
        boolean isOk = false;
        if (this.config != null && this.context != null) {
            try {
                // getString throws if appId is absent; the catch below then leaves isOk false.
                String objAppId = this.config.getString("appId");
                Log.d("main", "ZjBmhPlatformAd.objAppId=" + objAppId);
                BmhSdk.init(context, objAppId);
                isOk = true;
            } catch (Exception e) {
                Log.d("main", "ZjBmhPlatformAd.e=" + e.toString());
            }
        }
        return isOk;
    }
}
