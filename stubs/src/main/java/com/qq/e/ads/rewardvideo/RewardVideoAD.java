package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.os.SystemClock;

import adstub.StandIn;

import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.UUID;

/**
 * Stand-in for the GDT ad SDK's reward video (no ad service here): loadAD() gets a video for the
 * slot that expires 30 minutes after it is loaded; it plays over the activity and rewards when it
 * ends.
 */
public class RewardVideoAD {
    private final Activity activity;
    private final String posId;
    private final RewardVideoADListener listener;
    /** In SystemClock.elapsedRealtime() terms; 0 until an ad is loaded. */
    private long expireTimestamp;
    private boolean shown;

    /**
     * volumeOn is ignored here, while the SDK uses it to choose whether the video plays with
     * sound.
     */
    public RewardVideoAD(Activity activity, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        expireTimestamp = 0;
        shown = false;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.refuses(posId)) {
                    listener.onError(new AdError(5004, StandIn.NO_AD));
                    return;
                }
                expireTimestamp = SystemClock.elapsedRealtime() + 30 * 60 * 1000;
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public void showAD() {
        showAD(activity);
    }

    public void showAD(Activity activity) {
        if (expireTimestamp == 0 || shown) {
            return;
        }
        shown = true;
        StandIn.showFullScreen(activity, "gdt", posId, new Runnable() {
            @Override
            public void run() {
                listener.onADClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onReward(Collections.<String, Object>singletonMap("transId", UUID.randomUUID().toString()));
                listener.onVideoComplete();
                listener.onADClose();
            }
        });
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onADShow();
                listener.onADExpose();
            }
        });
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public boolean hasShown() {
        return shown;
    }
}
