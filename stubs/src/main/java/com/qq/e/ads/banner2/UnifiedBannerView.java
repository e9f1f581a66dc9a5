package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import adstub.StandIn;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ad SDK's banner view (no ad service here): loadAD() puts an ad for the slot
 * in this view; with setRefresh(seconds) above 0 a new one is loaded every so many seconds while
 * the view is in a container.
 */
public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    /** Seconds, 0 for no refresh. */
    private int refresh;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
        refresh = seconds;
    }

    public void loadAD() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.refuses(posId)) {
                    listener.onNoAD(new AdError(5004, StandIn.NO_AD));
                    return;
                }
                removeAllViews();
                addView(StandIn.adView(getContext(), "gdt", posId, new Runnable() {
                    @Override
                    public void run() {
                        listener.onADClicked();
                    }
                }));
                listener.onADReceive();
                StandIn.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getParent() != null) {
                            listener.onADExposure();
                        }
                    }
                });
                if (refresh > 0) {
                    StandIn.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getParent() != null) {
                                loadAD();
                            }
                        }
                    }, refresh * 1000L);
                }
            }
        });
    }
}
