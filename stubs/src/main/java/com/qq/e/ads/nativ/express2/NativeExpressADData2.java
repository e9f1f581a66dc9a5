package com.qq.e.ads.nativ.express2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import adstub.StandIn;

/**
 * Stand-in for the GDT ad SDK's express ad (no ad service here): an image ad whose view reports
 * taps and its close control; render() reports the render and, once the view is on screen, the
 * exposure.
 */
public class NativeExpressADData2 {
    private final View adView;
    private AdEventListener listener;
    private MediaEventListener mediaListener;

    NativeExpressADData2(Activity activity, String posId, int width, int height) {
        adView = StandIn.closableAdView(activity, "gdt", posId, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onClick();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
        adView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    public void setAdEventListener(AdEventListener listener) {
        this.listener = listener;
    }

    /** Kept, though an image ad has no video events. */
    public void setMediaListener(MediaEventListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void render() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onRenderSuccess();
                StandIn.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null && adView.getParent() != null) {
                            listener.onExposed();
                        }
                    }
                });
            }
        });
    }

    public View getAdView() {
        return adView;
    }

    /** Ends the ad: no more events. */
    public void destroy() {
        listener = null;
    }
}
