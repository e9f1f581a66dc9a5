package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import adstub.StandIn;

/**
 * Stand-in for the Kuaishou ad SDK's feed ad (no ad service here): its view is a closable ad panel
 * for the slot; the show is reported once the view is attached to a window, a tap as a click and
 * the close control as dislike.
 */
public final class KsFeedAd {
    private final String slot;
    private AdInteractionListener listener;

    KsFeedAd(String slot) {
        this.slot = slot;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        View view = StandIn.closableAdView(context, "ks", slot, new Runnable() {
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
                    listener.onDislikeClicked();
                }
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                StandIn.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdShow();
                        }
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }
}
