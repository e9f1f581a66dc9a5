/*
 * Builds the view once at construction; its click and close controls call whichever listeners are
 * set by then, so both setters must run before the view is tapped or attached.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import adstub.StandIn;

/**
 * Stand-in for one Baidu express feed ad (no ad service here): a plain ad view with a close
 * control, reported exposed when it is attached to a window.
 */
public class ExpressResponse {
    private final View view;
    private ExpressInteractionListener interactionListener;
    private ExpressDislikeListener dislikeListener;

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();
    }

    public interface ExpressDislikeListener {
        void onDislikeItemClick(String reason);
    }

    ExpressResponse(Context context, String adPlaceId) {
        view = StandIn.closableAdView(context, "BD", adPlaceId, new Runnable() {
            @Override
            public void run() {
                interactionListener.onAdClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                dislikeListener.onDislikeItemClick("关闭");
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                interactionListener.onAdExposed();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        interactionListener = listener;
    }

    public void setAdDislikeListener(ExpressDislikeListener listener) {
        dislikeListener = listener;
    }
}
