package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the TT ad SDK's init config (no ad service here): carries the app id to TTAdSdk.init.
 */
public final class TTAdConfig {
    String appId;

    private TTAdConfig() {
    }

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
