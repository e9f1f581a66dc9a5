package com.qq.e.comm.managers;

import android.content.Context;

import adstub.StandIn;

import com.qq.e.comm.managers.status.APPStatus;

/**
 * Stand-in for the GDT ad SDK's manager (no ad service here): it records the app id it is
 * initialised with.
 */
public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    private APPStatus appStatus = new APPStatus(null);
    private boolean initialized;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public void initWith(Context context, String appId) {
        appStatus = new APPStatus(appId);
        initialized = true;
        StandIn.initialised("gdt", appId);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public APPStatus getAppStatus() {
        return appStatus;
    }
}
