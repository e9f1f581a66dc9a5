package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import adstub.StandIn;

/**
 * Stand-in for the Baidu mobile ads SDK's banner view (no ad service here): once made it requests
 * a plain ad for its ad place, which it then holds with a close control; the ad is reported shown
 * when it is attached to a window. A refused ad place gets the no-ad error 3040001.
 */
public class AdView extends FrameLayout {
    private AdViewListener listener;

    public AdView(Context context, final String adPlaceId) {
        super(context);
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.refuses(adPlaceId)) {
                    listener.onAdFailed(3040001, StandIn.NO_AD);
                    return;
                }
                View ad = StandIn.closableAdView(getContext(), "BD", adPlaceId, new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdClick();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdClose();
                    }
                });
                ad.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        v.removeOnAttachStateChangeListener(this);
                        listener.onAdShow();
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
                listener.onAdReady(AdView.this);
                addView(ad);
            }
        });
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }
}
