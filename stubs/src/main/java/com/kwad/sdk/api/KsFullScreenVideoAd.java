package com.kwad.sdk.api;

import android.app.Activity;

import adstub.StandIn;

/**
 * Stand-in for the Kuaishou ad SDK's full-screen video ad (no ad service here): shown once over the
 * activity, it reports the video start, a tap as a click, and at the end the video end and the
 * page dismissal.
 */
public final class KsFullScreenVideoAd {
    private final String slot;
    private boolean shown;
    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd(String slot) {
        this.slot = slot;
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoPlayStart();
                }
            }
        });
        StandIn.showFullScreen(activity, "ks", slot, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoPlayEnd();
                    listener.onPageDismiss();
                }
            }
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
