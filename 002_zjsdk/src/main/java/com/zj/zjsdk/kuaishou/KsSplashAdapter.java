/*
 * Fetches a Kuaishou splash screen ad and puts its view into a container, either at once or later.
 * fetchAndShowIn and fetchAdOnly both call their superclass hooks and then loadSplashAd. When the
 * ad arrives, onSplashScreenAdLoad builds its view, adds it to the inherited container if one is
 * set, and stores it for showAd. SDK interaction callbacks map to the superclass: show start to
 * show, skip to dismissed, show end to tick over, and errors to onZjAdError.
 */
package com.zj.zjsdk.kuaishou;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.adapter.core.AbstractSplashAd;

public final class KsSplashAdapter extends AbstractSplashAd implements KsLoadManager.SplashScreenAdListener, KsSplashScreenAd.SplashScreenAdInteractionListener {
    /**
     * The splash view of the last load, kept for showAd after fetchAdOnly.
     */
    private View successView;

    public KsSplashAdapter(Activity activity, ZjSplashAdListener listener, String posId, int fetchDelay) {
        super(activity, listener, posId, fetchDelay);
    }

    /**
     * A null load manager is taken to mean the SDK is not initialised yet, and it is reported as
     * an error instead of sending a request.
     */
    private void loadSplashAd() {
        // Long.parseLong runs before the manager check, so a non-numeric posId throws from here.
        KsScene scene = new KsScene.Builder(Long.parseLong(posId)).build(); //获取广告请求对象
        if (KsAdSDK.getLoadManager() != null) {
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, this);
        } else {
            super.onZjAdError(new ZjAdError(999988, "SDK初始化尚未完成！"));
        }
    }

    @Override
    public void fetchAdOnly() {
        super.fetchAdOnly();
        loadSplashAd();
    }

    @Override
    public void fetchAndShowIn(ViewGroup container) {
        super.fetchAndShowIn(container);
        loadSplashAd();
    }

    @Override
    public void showAd(ViewGroup container) {
        // Hands the container to the superclass and attaches the view fetched before; no new
        // request is made here.
        super.fetchAndShowIn(container);
        if (successView != null) {
            container.removeAllViews();
            container.addView(successView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onError(int code, String msg) {
        super.onZjAdError(new ZjAdError(code, msg));
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
        successView = ksSplashScreenAd.getView(activity, this);
        // Without a container the view waits for showAd.
        if (container != null) {
            container.removeAllViews();
            // These layout params make the splash view fill the container.
            successView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(successView);
        }
        // Loaded is reported after the view is placed, whether or not a container was there.
        super.onZjAdLoaded();
    }

    @Override
    public void onAdShowStart() {
        super.onZjAdShow();
    }

    @Override
    public void onAdShowError(int code, String msg) {
        super.onZjAdError(new ZjAdError(code, msg));

    }

    @Override
    public void onSkippedAd() {
        super.onZjAdDismissed();
    }

    @Override
    public void onAdClicked() {
        super.onZjAdClicked();
    }

    @Override
    public void onAdShowEnd() {
        super.onZjAdTickOver();

    }
}
