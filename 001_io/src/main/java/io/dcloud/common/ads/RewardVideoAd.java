/*
 * Rewarded video contract: loadAd takes the ids, points, trade id and listener, and showAd
 * displays the ad.
 */
package io.dcloud.common.ads;

import android.app.Activity;

public interface RewardVideoAd {
    void loadAd(Activity activity, String appId, String adId, String zjUserId, int integral, String tradeId, RewardVideoAdListener listener);
    void showAd();
}
