package com.bytedance.sdk.openadsdk;

import android.content.Context;

import adstub.StandIn;

/**
 * Stand-in for the TT ad SDK's entry point (no ad service here): init records the app id, after
 * which the SDK counts as initialised.
 */
public final class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static boolean initSuccess;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        StandIn.initialised("TT", config.appId);
        initSuccess = true;
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
