package com.zj.zjsdk.callback;

import io.dcloud.common.ads.SplashAdListener;

import java.lang.ref.WeakReference;

/**
 * Hands the host's splash listener to the plug-in SplashActivity, which the proxy activity builds
 * and so cannot take it as an argument. Held weakly: the caller keeps it alive.
 */
public final class SplashAdCallback {
    private static SplashAdCallback instance = null;

    public WeakReference<SplashAdListener> listener;

    public static SplashAdCallback getInstance() {
        if (instance == null) {
            instance = new SplashAdCallback();
        }
        return instance;
    }

    public SplashAdListener getListener() {
        return listener == null ? null : listener.get();
    }
}
