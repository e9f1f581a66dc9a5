package com.kwad.sdk.api;

import android.content.Context;

import adstub.StandIn;

/**
 * Stand-in for the Kuaishou ad SDK's entry point (no ad service here): init records the app id and
 * makes the load manager, which is null until then.
 */
public final class KsAdSDK {
    private static String appId;
    private static KsLoadManager loadManager;

    public static boolean init(Context context, SdkConfig config) {
        appId = config.appId;
        loadManager = new KsLoadManager();
        StandIn.initialised("ks", appId);
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
