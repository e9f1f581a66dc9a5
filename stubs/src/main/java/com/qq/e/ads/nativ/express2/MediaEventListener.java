package com.qq.e.ads.nativ.express2;

/**
 * Stand-in for the GDT ad SDK's express ad video listener (no ad service here).
 */
public interface MediaEventListener {
    void onVideoCache();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoComplete();

    void onVideoError();
}
