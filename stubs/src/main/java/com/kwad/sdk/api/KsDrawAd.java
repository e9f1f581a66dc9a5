package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import adstub.StandIn;

/**
 * Stand-in for the Kuaishou ad SDK's draw (full-screen feed video) ad (no ad service here): one ad
 * view for the slot, the same on every call; once it is attached to a window the show and the
 * video start are reported, and the video end adstub.playMillis later if it is still attached.
 */
public final class KsDrawAd {
    private final String slot;
    private AdInteractionListener listener;
    private View view;

    KsDrawAd(String slot) {
        this.slot = slot;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        if (view == null) {
            view = StandIn.adView(context, "ks", slot, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdClicked();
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
                                listener.onVideoPlayStart();
                            }
                        }
                    });
                    StandIn.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null && view.isAttachedToWindow()) {
                                listener.onVideoPlayEnd();
                            }
                        }
                    }, StandIn.setting("adstub.playMillis", 1000));
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayError();

        void onVideoPlayEnd();
    }
}
