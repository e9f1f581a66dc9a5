package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import adstub.StandIn;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ad SDK's interstitial (no ad service here): loadAD() gets an image ad and
 * loadFullScreenAD() a video ad for the slot; show shows it over the activity until it ends or is
 * closed.
 */
public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;
    /**
     * The video option, duration limits and play policy are stored but never read here, so they
     * filter and shape nothing, unlike the SDK, which applies them to the ads it picks and plays.
     */
    private int minVideoDuration, maxVideoDuration, videoPlayPolicy;
    /** 1 image, 2 video; 0 until an ad is received. */
    private int patternType;
    private boolean shown, destroyed;
    /** The ad's view while it is on screen. */
    private View showing;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void setMinVideoDuration(int seconds) {
        minVideoDuration = seconds;
    }

    public void setMaxVideoDuration(int seconds) {
        maxVideoDuration = seconds;
    }

    public void setVideoPlayPolicy(int policy) {
        videoPlayPolicy = policy;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public int getAdPatternType() {
        return patternType;
    }

    public void loadAD() {
        load(1);
    }

    public void loadFullScreenAD() {
        load(2);
    }

    private void load(final int pattern) {
        patternType = 0;
        shown = false;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (StandIn.refuses(posId)) {
                    listener.onNoAD(new AdError(5004, StandIn.NO_AD));
                    return;
                }
                patternType = pattern;
                listener.onADReceive();
                StandIn.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed && pattern == 2 && mediaListener != null) {
                            mediaListener.onVideoCached();
                        }
                    }
                });
            }
        });
    }

    /**
     * Both show() and showAsPopupWindow() cover the whole activity here, whereas the SDK shows
     * this interstitial in a half-screen window and keeps the whole screen for showFullScreenAD.
     */
    public void show() {
        showFullScreenAD(activity);
    }

    public void showAsPopupWindow() {
        showFullScreenAD(activity);
    }

    public void showFullScreenAD(Activity activity) {
        if (patternType == 0 || shown || destroyed) {
            return;
        }
        shown = true;
        ViewGroup content = activity.findViewById(android.R.id.content);
        StandIn.showFullScreen(activity, "gdt", posId, new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onADClicked();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                // Already closed by close()
                if (showing == null) {
                    return;
                }
                showing = null;
                if (destroyed) {
                    return;
                }
                if (patternType == 2 && mediaListener != null) {
                    mediaListener.onVideoComplete();
                }
                listener.onADClosed();
            }
        });
        showing = content.getChildAt(content.getChildCount() - 1);
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                listener.onADOpened();
                listener.onADExposure();
                if (patternType == 2 && mediaListener != null) {
                    mediaListener.onVideoStart();
                }
            }
        });
    }

    public void close() {
        if (showing == null) {
            return;
        }
        ((ViewGroup) showing.getParent()).removeView(showing);
        showing = null;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onADClosed();
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
