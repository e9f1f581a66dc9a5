package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ad SDK's init settings (no ad service here): only the app id is used;
 * notification and debug switches are accepted and have no effect.
 */
public final class SdkConfig {
    final String appId;

    SdkConfig(String appId) {
        this.appId = appId;
    }

    public static final class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder showNotification(boolean showNotification) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(appId);
        }
    }
}
