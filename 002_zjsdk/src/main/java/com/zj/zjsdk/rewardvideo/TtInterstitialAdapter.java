/*
 * Loads one interstitial template ad per load through the shared TtAdManager. loadAd requests a
 * 300×300 ad, onNativeExpressAdLoad renders the first ad, and only onRenderSuccess marks it
 * rendered and reports loaded. The three show entry points share one private show that plays the
 * ad once per load. close reports not loaded when nothing has rendered and otherwise does nothing.
 */
package com.zj.zjsdk.rewardvideo;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;
import com.zj.zjsdk.adapter.core.BaseInterstitialAd;

import java.util.List;

/**
 * 穿山甲插屏广告：模板插屏渲染成功即为加载成功
 */
public class TtInterstitialAdapter extends BaseInterstitialAd implements TTAdNative.NativeExpressAdListener,
        TTNativeExpressAd.AdInteractionListener {

    private TtAdManager adManager;
    private TTNativeExpressAd interactionAd;
    /**
     * Set only by onRenderSuccess; show and close report not loaded while it is false.
     */
    private boolean rendered;
    private boolean shown;

    public TtInterstitialAdapter(Activity activity, String posId, ZjInterstitialAdListener listener) {
        super(activity, posId, listener);
        adManager = TtAdManager.getInstance(activity);
    }

    @Override
    public void loadAd() {
        if (!adManager.isInitialized(activity)) {
            onZjAdError(new ZjAdError(999985, "SDK初始化尚未完成！"));
            return;
        }
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(300, 300)
                .build();
        // Showing is refused until the new ad has rendered.
        rendered = false;
        // Cleared so the new ad can be shown once.
        shown = false;
        adManager.adNative.loadInteractionExpressAd(slot, this);
    }

    @Override
    public void onError(int code, String message) {
        onZjAdError(new ZjAdError(code, message));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // Only the first ad is used; loaded is reported only after it renders.
        interactionAd = ads.get(0);
        interactionAd.setExpressInteractionListener(this);
        interactionAd.render();
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Set before onZjAdLoaded, so a show made from the loaded callback plays.
        rendered = true;
        onZjAdLoaded();
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // rendered stays false, so later shows report not loaded.
        zjAdRenderFail();
    }

    @Override
    public void onAdClicked(View view, int type) {
        onZjAdClicked();
    }

    @Override
    public void onAdShow(View view, int type) {
        onZjAdShow();
    }

    @Override
    public void onAdDismiss() {
        onZjAdClosed();
    }

    /**
     * Trace: after rendering the first call plays, a second call reports already shown, and a call
     * before rendering reports not loaded.
     */
    private void show(Activity activity) {
        if (rendered) {
            if (!shown) {
                // Uses the activity passed in, which under showAd(Activity) can differ from the
                // constructor's.
                interactionAd.showInteractionExpressAd(activity);
                shown = true;
            } else {
                zjAdHasShown();
            }
        } else {
            zjAdNotLoaded();
        }
    }

    @Override
    public void showAd() {
        show(activity);
    }

    @Override
    public void showAd(Activity activity) {
        show(activity);
    }

    /**
     * Behaves the same as showAd; there is no separate popup path.
     */
    @Override
    public void showAsPopup() {
        show(activity);
    }

    @Override
    public void close() {
        // 模板插屏由广告自身关闭，这里只检查是否已加载
        if (!rendered) {
            zjAdNotLoaded();
        }
    }
}
