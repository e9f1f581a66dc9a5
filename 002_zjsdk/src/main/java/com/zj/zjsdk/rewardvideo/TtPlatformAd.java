/*
 * Starts the TTAdSdk from a platform's JSON config: init reads appId, initializes the SDK with it,
 * and returns whether the SDK reports success.
 */
package com.zj.zjsdk.rewardvideo;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zj.zjsdk.adapter.core.AbstractSdkInitAdapter;

import org.json.JSONObject;

/**
 * 穿山甲SDK初始化
 */
public final class TtPlatformAd extends AbstractSdkInitAdapter {

    public TtPlatformAd(Context context, JSONObject jsonObject) {
        super(context, jsonObject);
    }

    @Override
    public boolean init() {
        boolean isOk = false;
        // With no config or no context it returns false without touching the SDK.
        if (this.config != null && this.context != null) {
            try {
                // getString throws if appId is absent; the catch below then leaves isOk false.
                String appId = this.config.getString("appId");
                Log.d("main", "TtPlatformAd.appId=" + appId);
                TTAdSdk.init(context, new TTAdConfig.Builder().appId(appId).build());
                // TtAdManager.isInitialized reads this same flag, so while it is false the TT
                // adapters refuse loads with 999985.
                isOk = TTAdSdk.isInitSuccess();
            } catch (Exception e) {
                // Errors are only logged, so the caller just sees false.
                Log.d("main", "TtPlatformAd.e=" + e.toString());
            }
        }
        return isOk;
    }
}
