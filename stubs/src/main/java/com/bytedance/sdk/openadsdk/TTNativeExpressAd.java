package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import adstub.StandIn;

/**
 * Stand-in for the TT ad SDK's express ad (no ad service here): its view is a closable ad view for
 * the slot (tap: onAdClicked, close: onAdDismiss) that reports onAdShow once attached to a window;
 * as an interaction ad it is shown full screen (tap: onAdClicked, end: onAdDismiss).
 */
public final class TTNativeExpressAd {
    /**
     * Fixed in this stub: every click and show reports type 2, whereas the real SDK passes the
     * loaded ad's own interaction type.
     */
    private static final int INTERACTION_TYPE = 2;

    private final AdSlot slot;
    private final View view;
    private final Runnable onClick = new Runnable() {
        @Override
        public void run() {
            listener.onAdClicked(view, INTERACTION_TYPE);
        }
    };
    private final Runnable onDismiss = new Runnable() {
        @Override
        public void run() {
            listener.onAdDismiss();
        }
    };
    private AdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        view = StandIn.closableAdView(context, "TT", slot.codeId, onClick, onDismiss);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                postShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Rendering always succeeds here and echoes the slot's requested express size, so onRenderFail
     * is never called, unlike real rendering, which can fail.
     */
    public void render() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        postShow();
        StandIn.showFullScreen(activity, "TT", slot.codeId, onClick, onDismiss);
    }

    private void postShow() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(view, INTERACTION_TYPE);
            }
        });
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
