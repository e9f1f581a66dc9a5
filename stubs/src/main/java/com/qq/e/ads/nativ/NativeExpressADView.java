package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import adstub.StandIn;

import com.qq.e.comm.pi.AdData;

/**
 * Stand-in for the GDT ad SDK's express ad view (no ad service here): an image ad of the asked
 * size that reports taps and its close control; render() reports the render and the exposure.
 */
public class NativeExpressADView extends FrameLayout {
    private NativeExpressAD.NativeExpressADListener listener;
    private NativeExpressMediaListener mediaListener;

    NativeExpressADView(Context context, ADSize size, String posId, NativeExpressAD.NativeExpressADListener adListener) {
        super(context);
        listener = adListener;
        addView(StandIn.closableAdView(context, "gdt", posId, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onADClicked(NativeExpressADView.this);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onADClosed(NativeExpressADView.this);
                }
            }
        }), new LayoutParams(size.width, size.height));
    }

    public void render() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRenderSuccess(NativeExpressADView.this);
                    listener.onADExposure(NativeExpressADView.this);
                }
            }
        });
    }

    /** The stand-in's ads are image ads (pattern 1). */
    public AdData getBoundData() {
        return new AdData() {
            @Override
            public int getAdPatternType() {
                return 1;
            }
        };
    }

    /** Kept, though an image ad has no video events. */
    public void setMediaListener(NativeExpressMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /** An image ad has no video to preload. */
    public void preloadVideo() {
    }

    /** Ends the ad: no more events. */
    public void destroy() {
        listener = null;
    }
}
