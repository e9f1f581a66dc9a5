package com.qq.e.comm.managers.status;

/**
 * Stand-in for the GDT ad SDK's app status (no ad service here): the app id it was initialised with.
 */
public class APPStatus {
    private final String appId;

    public APPStatus(String appId) {
        this.appId = appId;
    }

    public String getAPPID() {
        return appId;
    }
}
