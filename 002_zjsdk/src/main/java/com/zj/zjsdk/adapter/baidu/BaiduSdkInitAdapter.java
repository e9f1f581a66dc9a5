/*
 * Initialises the Baidu ad SDK from one platform config entry. It reads the entry's appId and
 * builds a BDAdConfig on the stored context.
 */
package com.zj.zjsdk.adapter.baidu;

import android.content.Context;
import android.util.Log;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.zj.zjsdk.adapter.core.AbstractSdkInitAdapter;

import org.json.JSONObject;

public final class BaiduSdkInitAdapter extends AbstractSdkInitAdapter {

    public BaiduSdkInitAdapter(Context context, JSONObject jsonObject) {
        super(context, jsonObject);
    }

    @Override
    public boolean init() {
        // Returns true only when config and context are both set and reading, building and init
        // all finish without an exception. Any failure is logged and gives false.
        boolean isOk = false;
        if (this.config != null && this.context != null) {
            try {
                // getString throws if appId is absent; the catch below then leaves isOk false.
                String objAppId = this.config.getString("appId");
                Log.d("main", "ZjBaiduSdkInitAdapter.objAppId=" + objAppId);
                new BDAdConfig.Builder().setAppsid(objAppId).build(context).init();
                isOk = true;
            } catch (Exception e) {
                Log.d("main", "ZjBaiduSdkInitAdapter.e=" + e.toString());
            }
        }
        return isOk;
    }
}
