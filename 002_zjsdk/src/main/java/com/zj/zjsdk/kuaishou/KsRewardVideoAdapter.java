/*
 * Loads and shows a Kuaishou reward video ad through the superclass event methods. loadAd drops
 * any earlier ad and requests a new one with this object as the listener. onRewardVideoAdLoad
 * keeps the first ad and reports it as both loaded and cached. Both showAD variants then play that
 * ad with the inherited activity, if the ad is still usable. Playback, reward, close and click
 * callbacks map to the matching superclass calls.
 */
package com.zj.zjsdk.kuaishou;

import android.app.Activity;
import android.util.Log;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.adapter.base.RewardVideoAdapter;

import java.util.List;

public final class KsRewardVideoAdapter extends RewardVideoAdapter implements KsLoadManager.RewardVideoAdListener, KsRewardVideoAd.RewardAdInteractionListener {
    private KsRewardVideoAd rewardVideoAd;
    /**
     * Built once for each adapter from posId and reused by every loadAd call; a non-numeric id
     * throws during construction.
     */
    KsScene scene = new KsScene.Builder(Long.parseLong(posId)).build();

    public KsRewardVideoAdapter(Activity activity, String posId, ZjRewardVideoAdListener listener, boolean autoLoad) {
        super(activity, posId, listener, autoLoad);

    }

    @Override
    public long getExpireTimestamp() {
        // Always 0, because no expiry time is tracked for the Kuaishou ad.
        return 0L;
    }

    @Override
    public void loadAd() {
        // Clearing the ad first means a show made before the new result arrives reports that no ad
        // is available, instead of replaying the old one.
        rewardVideoAd = null;
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, this);
    }

    @Override
    public void showAD() {
        showLoadedAd();
    }

    @Override
    public void showAD(Activity activity) {
        // The activity passed in is ignored; showLoadedAd uses the inherited activity field
        // instead.
        showLoadedAd();
    }

    @Override
    public boolean hasShown() {
        return false;
    }


    private void showLoadedAd() {
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable()) {
            rewardVideoAd.setRewardAdInteractionListener(this);
            rewardVideoAd.showRewardVideoAd(activity, null);
        } else {
            onZjAdError(new ZjAdError(999001, "暂无可用激励视频广告，请等待缓存加载或者重新刷新"));
        }
    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
        if (list != null && list.size() > 0) {
            rewardVideoAd = list.get(0);
            super.onZjAdLoaded(this.posId);
            super.onZjAdVideoCached();
        } else {
            Log.d("test", "ZjRewardVideoAd.adList=null");
            super.onZjAdError(new ZjAdError(88888, "没有获取到广告内容"));
        }

    }

    @Override
    public void onRewardVerify() {
        // The reward event is raised when the SDK verifies the reward, not when the video ends.
        super.onZjAdReward(this.posId);

    }

    @Override
    public void onVideoPlayEnd() {
        super.onZjAdVideoComplete();
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        super.onZjAdError(new ZjAdError(code, String.valueOf(extra)));
    }

    @Override
    public void onPageDismiss() {
        super.onZjAdClose();
    }

    @Override
    public void onVideoPlayStart() {
        super.onZjAdShow();
    }

    @Override
    public void onAdClicked() {
        super.onZjAdClick();
        Log.d("test", "ZjRewardVideoAd.onAdClicked");
    }

    @Override
    public void onError(int code, String msg) {
        Log.d("test", "ZjRewardVideoAd.onError.i==" + code + ",,ss=" + msg);
        super.onZjAdError(new ZjAdError(code, msg));
    }


}
