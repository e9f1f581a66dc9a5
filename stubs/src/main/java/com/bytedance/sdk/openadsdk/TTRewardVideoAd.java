package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import adstub.StandIn;

/**
 * Stand-in for the TT ad SDK's reward video (no ad service here): plays full screen (tap:
 * onAdVideoBarClick) and at the end verifies the reward named in the AdSlot, completes and closes.
 * Not a download ad.
 */
public final class TTRewardVideoAd {
    private final AdSlot slot;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public int getInteractionType() {
        return 2;
    }

    public void showRewardVideoAd(Activity activity) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
        StandIn.showFullScreen(activity, "TT", slot.codeId, new Runnable() {
            @Override
            public void run() {
                listener.onAdVideoBarClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName, 0, "");
                listener.onVideoComplete();
                listener.onAdClose();
            }
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }
}
