/*
 * Loads one banner template ad through the shared TtAdManager and shows it in bannerContainer.
 * loadAD checks SDK initialization and requests a 600×90 express ad with this object as listener.
 * onNativeExpressAdLoad takes the first ad, reports it loaded and renders it, and onRenderSuccess
 * puts the rendered view into the container. Interaction callbacks map one to one onto the base
 * class's Zj events, and dismissal empties and hides the container.
 */
package com.zj.zjsdk.rewardvideo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAdListener;
import com.zj.zjsdk.adapter.core.AbstractBannerAd;

import java.util.List;

/**
 * 穿山甲Banner广告：加载一条模板广告，渲染后放入 bannerContainer
 */
public class TtBannerAdapter extends AbstractBannerAd implements TTAdNative.NativeExpressAdListener,
        TTNativeExpressAd.AdInteractionListener {

    private TtAdManager adManager;
    private TTNativeExpressAd expressAd;

    public TtBannerAdapter(Activity activity, String posId, ZjBannerAdListener adListener) {
        super(activity, posId, adListener);
        adManager = TtAdManager.getInstance(activity);
    }

    public TtBannerAdapter(Activity activity, String posId, ZjBannerAdListener adListener, ViewGroup container) {
        super(activity, posId, adListener, container);
        adManager = TtAdManager.getInstance(activity);
    }

    @Override
    public void loadAD() {
        // Until init succeeds, error 999985 is reported and no request is sent.
        if (!adManager.isInitialized(activity)) {
            onZjAdError(new ZjAdError(999985, "SDK初始化尚未完成！"));
            return;
        }
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                //模板广告需要设置期望个性化模板广告的大小
                .setExpressViewAcceptedSize(600, 90)
                .build();
        // This object receives both the loaded list and any onError.
        adManager.adNative.loadBannerExpressAd(slot, this);
    }

    @Override
    public void onError(int code, String message) {
        onZjAdError(new ZjAdError(code, message));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // Only the first ad is used, so the list must hold at least one.
        expressAd = ads.get(0);
        // Loaded is reported before rendering, so a render failure can come after a loaded event.
        onZjAdLoaded();
        // Set before render so the render callbacks reach this object.
        expressAd.setExpressInteractionListener(this);
        expressAd.render();
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Undoes the GONE set by onAdDismiss, so a later load is visible again.
        if (bannerContainer.getVisibility() != View.VISIBLE) {
            bannerContainer.setVisibility(View.VISIBLE);
        }
        // Clearing first keeps a single ad view, so a new load replaces the old banner.
        bannerContainer.removeAllViews();
        bannerContainer.addView(view);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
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
        // Acts only while an ad view is attached, so onZjAdClosed fires at most once per displayed
        // view.
        if (bannerContainer != null && bannerContainer.getChildCount() > 0) {
            bannerContainer.removeAllViews();
            // GONE frees the layout space of the emptied container.
            bannerContainer.setVisibility(View.GONE);
            onZjAdClosed();
        }
    }
}
