package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import adstub.StandIn;

/**
 * Stand-in for the Baidu mobile ads SDK's interstitial ad (no ad service here): loadAd gets a plain
 * full-screen ad for the ad place (a refused one gets the no-ad error 3040001), showAd plays it
 * over the activity, and destroy takes a playing ad down (reported dismissed) and drops any later
 * callback.
 */
public class InterstitialAd {
    private final String adPlaceId;
    private InterstitialAdListener listener;
    private boolean ready;
    private boolean destroyed;
    private View view;

    public InterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (StandIn.refuses(adPlaceId)) {
                    listener.onAdFailed(3040001, StandIn.NO_AD);
                } else {
                    ready = true;
                    listener.onAdReady();
                }
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void showAd(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        StandIn.showFullScreen(activity, "BD", adPlaceId, new Runnable() {
            @Override
            public void run() {
                listener.onAdClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onAdDismissed();
                }
            }
        });
        view = content.getChildAt(content.getChildCount() - 1);
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onAdPresent();
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
            StandIn.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdDismissed();
                }
            });
        }
    }
}
