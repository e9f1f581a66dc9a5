package com.qq.e.ads.nativ.express2;

/**
 * Stand-in for the GDT ad SDK's express ad event listener (no ad service here).
 */
public interface AdEventListener {
    void onClick();

    void onExposed();

    void onRenderSuccess();

    void onRenderFail();

    void onAdClosed();
}
