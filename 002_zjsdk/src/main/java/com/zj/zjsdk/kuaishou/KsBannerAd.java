/*
 * Shows one Kuaishou feed ad as a banner inside the container held by the superclass. loadAD asks
 * the SDK load manager for a single feed ad and passes this object as the load listener.
 * onFeedAdLoad then takes the first ad, reports it loaded, registers this object for its
 * interaction events, and puts the ad's view into the container. Click, show, dislike and error
 * callbacks become the matching onZj... calls of the superclass.
 */
package com.zj.zjsdk.kuaishou;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAdListener;
import com.zj.zjsdk.adapter.core.AbstractBannerAd;

import java.util.List;

public class KsBannerAd extends AbstractBannerAd implements KsFeedAd.AdInteractionListener, KsLoadManager.FeedAdListener {
    private static final String TAG = KsBannerAd.class.getSimpleName();
    private boolean loading;
    private KsFeedAd feedAd;

    public KsBannerAd(Activity mActivity, String posId, ZjBannerAdListener bannerAdListener) {
        super(mActivity, posId, bannerAdListener);
    }

    public KsBannerAd(Activity mActivity, String posId, ZjBannerAdListener bannerAdListener, ViewGroup mContainer) {
        super(mActivity, posId, bannerAdListener, mContainer);
    }

    @Override
    public void loadAD() {
        loading = true;
        try {
            // Long.parseLong throws on a non-numeric posId; because that happens inside the try,
            // the case is reported as an SDK load error instead of escaping.
            KsScene feedScene = new KsScene.Builder(Long.parseLong(posId)).adNum(1).build();
            KsAdSDK.getLoadManager().loadFeedAd(feedScene, this);
        } catch (Exception e) {
            onZjAdError(new ZjAdError(999995, "SDK加载广告出错！"));
        }
    }

    @Override
    public void onAdClicked() {
        onZjAdClicked();
    }

    @Override
    public void onAdShow() {
        onZjAdShow();
    }

    @Override
    public void onDislikeClicked() {
        // Acts only when an ad view is still present, so a second dislike on an already emptied
        // container does not report a second close.
        if (bannerContainer != null && bannerContainer.getChildCount() > 0) {
            bannerContainer.removeAllViews();
            bannerContainer.setVisibility(View.GONE);
            onZjAdClosed();
        }
    }

    @Override
    public void onError(int code, String msg) {
        onZjAdError(new ZjAdError(code, msg));
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> list) {
        if (list == null || list.isEmpty()) {
            onZjAdError(new ZjAdError(99999, "广告数据为空"));
            return;
        }
        // A container hidden by an earlier dislike is made visible again for the new ad.
        if (bannerContainer.getVisibility() != View.VISIBLE) {
            bannerContainer.setVisibility(View.VISIBLE);
        }
        feedAd = list.get(0);
        onZjAdLoaded();
        feedAd.setAdInteractionListener(this);
        View feedView = feedAd.getFeedView(activity);
        if (feedView != null) {
            bannerContainer.removeAllViews();
            bannerContainer.addView(feedView);
        }
    }
}
