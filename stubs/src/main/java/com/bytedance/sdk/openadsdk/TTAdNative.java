/*
 * Each load checks the AdSlot's code id against adstub.refuse before building anything; a refused
 * one only posts onError. Otherwise the ad is built at once and posted; video loads report loaded
 * and cached in one posted run, and the three express loads share one path.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import adstub.StandIn;

/**
 * Stand-in for the TT ad SDK's ad loader (no ad service here): each request delivers one ad for the
 * AdSlot's code id, or error 20001 for a refused slot, posted on the main looper.
 */
public final class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        if (refused(slot, listener)) {
            return;
        }
        final TTRewardVideoAd ad = new TTRewardVideoAd(slot);
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
            }
        });
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        if (refused(slot, listener)) {
            return;
        }
        final TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot);
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached();
            }
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener);
    }

    private void loadExpressAd(AdSlot slot, final NativeExpressAdListener listener) {
        if (refused(slot, listener)) {
            return;
        }
        final List<TTNativeExpressAd> ads = Collections.singletonList(new TTNativeExpressAd(context, slot));
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    private static boolean refused(AdSlot slot, final CommonListener listener) {
        if (!StandIn.refuses(slot.codeId)) {
            return false;
        }
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(20001, StandIn.NO_AD);
            }
        });
        return true;
    }

    interface CommonListener {
        void onError(int code, String message);
    }

    public interface RewardVideoAdListener extends CommonListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener extends CommonListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface NativeExpressAdListener extends CommonListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
