package com.bmh.sdk;

import android.content.Context;

import adstub.StandIn;

/**
 * Stand-in for the BMH content SDK's entry (no content service here): init records the app id,
 * without which no content page loads.
 */
public final class BmhSdk {
    static String appId;

    public static void init(Context context, String appId) {
        BmhSdk.appId = appId;
        StandIn.initialised("BMH", appId);
    }
}
