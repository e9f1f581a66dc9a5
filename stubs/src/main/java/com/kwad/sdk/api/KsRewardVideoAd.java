package com.kwad.sdk.api;

import android.app.Activity;

import adstub.StandIn;

/**
 * Stand-in for the Kuaishou ad SDK's reward video ad (no ad service here): shown once over the
 * activity, it reports the video start, a tap as a click, and at the end the reward, the video end
 * and the page dismissal.
 */
public final class KsRewardVideoAd {
    private final String slot;
    private boolean shown;
    private RewardAdInteractionListener listener;

    KsRewardVideoAd(String slot) {
        this.slot = slot;
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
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
                    listener.onRewardVerify();
                    listener.onVideoPlayEnd();
                    listener.onPageDismiss();
                }
            }
        });
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();
    }
}
