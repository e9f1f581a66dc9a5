package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import adstub.StandIn;

/**
 * Stand-in for the Kuaishou ad SDK's splash ad (no ad service here): an ad panel for the slot with
 * a skip control (tag "adstub-skip"); once attached to a window it reports the show start, then the
 * show end after a 3 second countdown unless skipped first.
 */
public final class KsSplashScreenAd {
    private final String slot;
    private boolean over;

    KsSplashScreenAd(String slot) {
        this.slot = slot;
    }

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        View view = StandIn.closableAdView(context, "ks", slot, new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (!over) {
                    over = true;
                    listener.onSkippedAd();
                }
            }
        });
        TextView skip = view.findViewWithTag("adstub-close");
        skip.setTag("adstub-skip");
        skip.setText("跳过");
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                StandIn.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdShowStart();
                    }
                });
                StandIn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!over) {
                            over = true;
                            listener.onAdShowEnd();
                        }
                    }
                }, 3000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdShowStart();

        void onAdShowError(int code, String msg);

        void onSkippedAd();

        void onAdClicked();

        void onAdShowEnd();
    }
}
