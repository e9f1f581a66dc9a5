package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

import adstub.StandIn;

/**
 * Stand-in for the Kuaishou ad SDK's load manager (no ad service here): each request is answered on
 * the main looper with the scene's adNum ads for its position id, or error 40003 for a refused slot;
 * a splash ad arrives after adstub.loadMillis.
 */
public final class KsLoadManager {

    KsLoadManager() {
    }

    interface ErrorListener {
        void onError(int code, String msg);
    }

    /** Hands the slot and the number of ads asked for to the answer, on the main looper. */
    private interface Answer {
        void ads(String slot, int count);
    }

    private static void answer(KsScene scene, final ErrorListener listener, final Answer answer) {
        final String slot = String.valueOf(scene.posId);
        final boolean refused = StandIn.refuses(slot);
        // The answer always holds exactly adNum ads, never fewer as a real request can return; an
        // adNum of 0 or below gives an empty list to the load callback, not an error.
        final int count = scene.adNum;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (refused) {
                    // Every refusal gives this one code and the StandIn.NO_AD message, with none
                    // of the network or configuration failures the real SDK reports.
                    listener.onError(40003, StandIn.NO_AD);
                } else {
                    answer.ads(slot, count);
                }
            }
        });
    }

    public void loadFeedAd(KsScene scene, final FeedAdListener listener) {
        answer(scene, listener, new Answer() {
            @Override
            public void ads(String slot, int count) {
                List<KsFeedAd> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new KsFeedAd(slot));
                }
                listener.onFeedAdLoad(ads);
            }
        });
    }

    public void loadDrawAd(KsScene scene, final DrawAdListener listener) {
        answer(scene, listener, new Answer() {
            @Override
            public void ads(String slot, int count) {
                List<KsDrawAd> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new KsDrawAd(slot));
                }
                listener.onDrawAdLoad(ads);
            }
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, final FullScreenVideoAdListener listener) {
        answer(scene, listener, new Answer() {
            @Override
            public void ads(String slot, int count) {
                List<KsFullScreenVideoAd> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new KsFullScreenVideoAd(slot));
                }
                listener.onFullScreenVideoAdLoad(ads);
            }
        });
    }

    public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
        answer(scene, listener, new Answer() {
            @Override
            public void ads(String slot, int count) {
                List<KsRewardVideoAd> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new KsRewardVideoAd(slot));
                }
                listener.onRewardVideoAdLoad(ads);
            }
        });
    }

    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        final String slot = String.valueOf(scene.posId);
        final boolean refused = StandIn.refuses(slot);
        // Unlike a real network fetch, the splash answer waits only for the adstub.loadMillis
        // setting, 0 by default, so it can arrive on the next loop of the main looper.
        StandIn.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refused) {
                    listener.onError(40003, StandIn.NO_AD);
                } else {
                    listener.onSplashScreenAdLoad(new KsSplashScreenAd(slot));
                }
            }
        }, StandIn.setting("adstub.loadMillis", 0));
    }

    /**
     * The content page comes at once, with no listener to report to: a refused slot has none.
     */
    public KsContentPage loadContentPage(KsScene scene) {
        String slot = String.valueOf(scene.posId);
        return StandIn.refuses(slot) ? null : new KsContentPage(slot);
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface DrawAdListener extends ErrorListener {
        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }
}
