/*
 * No network request is made, unlike the real SDK: fetch waits min(adstub.loadMillis, fetchDelay *
 * 1000) ms, then succeeds or reports error 4011 when loadMillis exceeds that wait. For example,
 * loadMillis 5000 with fetchDelay 3 gives onNoAD after 3000 ms. show builds its own frame with a
 * skip view tagged "adstub-skip" and ticks once a second until the splash is dismissed.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import adstub.StandIn;

import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the GDT ad SDK's splash (no ad service here): the ad for the slot arrives after
 * adstub.loadMillis, or times out when that is longer than fetchDelay seconds; shown in a
 * container, it counts fetchDelay seconds down, then is dismissed, or sooner by its skip control
 * (tag "adstub-skip").
 */
public class SplashAD {
    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;
    /** Seconds */
    private final int fetchDelay;
    /** Where the ad goes once it is loaded; null when only fetched. */
    private ViewGroup container;
    private boolean loaded;
    /** The splash view while it is shown. */
    private View showing;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    public void fetchAndShowIn(ViewGroup container) {
        this.container = container;
        fetch();
    }

    public void fetchAdOnly() {
        container = null;
        fetch();
    }

    public void showAd(ViewGroup container) {
        this.container = container;
        if (loaded) {
            show();
        }
    }

    public Map<String, String> getExt() {
        return Collections.singletonMap("clickUrl", "http://127.0.0.1/gdt/click?posId=" + posId);
    }

    private void fetch() {
        loaded = false;
        final long loadMillis = StandIn.setting("adstub.loadMillis", 0);
        final long waitMillis = fetchDelay * 1000L;
        StandIn.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (StandIn.refuses(posId)) {
                    listener.onNoAD(new AdError(5004, StandIn.NO_AD));
                } else if (loadMillis > waitMillis) {
                    listener.onNoAD(new AdError(4011, "开屏广告拉取超时"));
                } else {
                    loaded = true;
                    listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
                    if (container != null) {
                        show();
                    }
                }
            }
        }, Math.min(loadMillis, waitMillis));
    }

    private void show() {
        loaded = false;
        final FrameLayout view = new FrameLayout(activity);
        view.addView(StandIn.adView(activity, "gdt", posId, new Runnable() {
            @Override
            public void run() {
                listener.onADClicked();
            }
        }));
        TextView skip = new TextView(activity);
        skip.setText("跳过");
        skip.setTag("adstub-skip");
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(view);
            }
        });
        view.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = view;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onADPresent();
                listener.onADExposure();
                tick(view, fetchDelay * 1000L);
            }
        });
    }

    private void tick(final View view, final long millisLeft) {
        // Stops once the view is dismissed
        if (showing != view) {
            return;
        }
        listener.onADTick(millisLeft);
        if (millisLeft <= 0) {
            dismiss(view);
            return;
        }
        StandIn.postDelayed(new Runnable() {
            @Override
            public void run() {
                tick(view, millisLeft - 1000);
            }
        }, 1000);
    }

    private void dismiss(View view) {
        if (showing != view) {
            return;
        }
        showing = null;
        ((ViewGroup) view.getParent()).removeView(view);
        listener.onADDismissed();
    }
}
