/*
 * No ad is fetched over the network, unlike the real SDK: loadAD succeeds on the next post unless
 * StandIn.refuses the slot, and showAD hands the slot to StandIn.showFullScreen, whose second
 * runnable fires reward, video complete and close together.
 */
package com.qq.e.ads.rewardvideo2;

import android.app.Activity;
import android.os.SystemClock;

import adstub.StandIn;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.Collections;
import java.util.UUID;

/**
 * Stand-in for the GDT ad SDK's express reward video (no ad service here): loadAD() gets a video
 * for the slot that can be shown once within 30 minutes; it plays over the activity and rewards
 * when it ends.
 */
public class ExpressRewardVideoAD {
    private final String posId;
    private final ExpressRewardVideoAdListener listener;
    /** In SystemClock.elapsedRealtime() terms; 0 until an ad is loaded. */
    private long expireTime;
    private boolean cached, shown, destroyed;

    public ExpressRewardVideoAD(Activity activity, String posId, ExpressRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        expireTime = 0;
        cached = false;
        shown = false;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (StandIn.refuses(posId)) {
                    listener.onError(new AdError(5004, StandIn.NO_AD));
                    return;
                }
                expireTime = SystemClock.elapsedRealtime() + 30 * 60 * 1000;
                listener.onAdLoaded();
                cached = true;
                listener.onVideoCached();
            }
        });
    }

    public VideoAdValidity checkValidity() {
        if (shown) {
            return VideoAdValidity.SHOWED;
        }
        if (!cached) {
            return VideoAdValidity.NONE_CACHE;
        }
        if (SystemClock.elapsedRealtime() > expireTime) {
            return VideoAdValidity.OVERDUE;
        }
        return VideoAdValidity.VALID;
    }

    public void showAD(Activity activity) {
        if (expireTime == 0 || shown || destroyed) {
            return;
        }
        shown = true;
        StandIn.showFullScreen(activity, "gdt", posId, new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onClick();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onReward(Collections.<String, Object>singletonMap("transId", UUID.randomUUID().toString()));
                    listener.onVideoComplete();
                    listener.onClose();
                }
            }
        });
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onShow();
                    listener.onExpose();
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
