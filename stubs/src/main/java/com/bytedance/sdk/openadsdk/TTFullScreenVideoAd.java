/*
 * Every show here ends with onVideoComplete then onAdClose, with no skip or playback failure,
 * unlike a real played video.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import adstub.StandIn;

/**
 * Stand-in for the TT ad SDK's full-screen video (no ad service here): plays full screen (tap:
 * onAdVideoBarClick), then completes and closes.
 */
public final class TTFullScreenVideoAd {
    private final AdSlot slot;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
        StandIn.showFullScreen(activity, "TT", slot.codeId, new Runnable() {
            @Override
            public void run() {
                listener.onAdVideoBarClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
                listener.onAdClose();
            }
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();
    }
}
