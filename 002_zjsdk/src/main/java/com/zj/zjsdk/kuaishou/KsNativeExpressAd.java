/*
 * Shows one Kuaishou feed ad as a native express ad in the container held by the superclass.
 * loadAd requests a single feed ad with this object as the load listener. onFeedAdLoad takes the
 * first ad, reports it loaded, registers this object for its interaction events, and replaces the
 * container's content with the ad view. Click, show, dislike and error callbacks become the
 * superclass onZj... calls.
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
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.adapter.core.NativeExpressAdBase;

import java.util.List;

public class KsNativeExpressAd extends NativeExpressAdBase implements KsFeedAd.AdInteractionListener, KsLoadManager.FeedAdListener {
    private static final String TAG = KsNativeExpressAd.class.getSimpleName();
    private boolean loading;
    private KsFeedAd feedAd;

    public KsNativeExpressAd(Activity activity, String posId, ZjNativeExpressAdListener adListener, ViewGroup container) {
        super(activity, posId, adListener, container);
    }

    @Override
    public void setSize(ZjSize size) {
        super.setSize(size);
    }

    @Override
    public void loadAd() {
        loading = true;
        try {
            // A non-numeric posId makes parseLong throw inside the try, and the catch reports it
            // as an error.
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
        // Only a container that still holds a view is cleared and hidden, so a repeated dislike
        // does not report a second close.
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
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
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        feedAd = list.get(0);
        onZjAdLoaded();
        feedAd.setAdInteractionListener(this);
        View feedView = feedAd.getFeedView(activity);
        if (feedView != null) {
            container.removeAllViews();
            container.addView(feedView);
        }
    }
}
