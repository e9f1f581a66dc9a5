package com.baidu.mobads.sdk.api;

import android.content.Context;

import adstub.StandIn;

/**
 * Stand-in for the Baidu mobile ads SDK's init config (no ad service here): init() only records
 * that the SDK was initialised with the app id.
 */
public final class BDAdConfig {
    private final String appsid;

    private BDAdConfig(String appsid) {
        this.appsid = appsid;
    }

    public void init() {
        StandIn.initialised("BD", appsid);
    }

    public static final class Builder {
        private String appsid;

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(appsid);
        }
    }
}
