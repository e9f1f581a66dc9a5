/*
 * Loads one native template ad through the shared TtAdManager and shows it in container. loadAd
 * derives the accepted width and height from size and requests the ad. onNativeExpressAdLoad takes
 * the first ad, reports it loaded and renders it, and onRenderSuccess puts the view into the
 * container. Interaction callbacks map one to one onto Zj events, and dismissal empties and hides
 * the container.
 */
package com.zj.zjsdk.rewardvideo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;
import com.zj.zjsdk.adapter.core.NativeExpressAdBase;

import java.util.List;

/**
 * 穿山甲信息流模板广告：加载一条模板广告，渲染后放入 container
 */
public class TtNativeExpressAdapter extends NativeExpressAdBase implements TTAdNative.NativeExpressAdListener,
        TTNativeExpressAd.AdInteractionListener {

    private TtAdManager adManager;
    private TTNativeExpressAd expressAd;

    public TtNativeExpressAdapter(Activity activity, String posId, ZjNativeExpressAdListener adListener, ViewGroup container) {
        super(activity, posId, adListener, container);
        adManager = TtAdManager.getInstance(activity);
    }

    @Override
    public void loadAd() {
        if (!adManager.isInitialized(activity)) {
            // Until init succeeds, error 999985 is reported and no request is sent.
            onZjAdError(new ZjAdError(999985, "SDK初始化尚未完成！"));
            return;
        }
        // 宽度默认350dp，高度0为自适应
        int width = 350;
        // Non-positive sizes fall back per side: a null size gives 350×0, 320×0 gives 320×0, and
        // 0×200 gives 350×200.
        if (size != null && size.getWidth() > 0) {
            width = size.getWidth();
        }

        int height = 0;
        if (size != null && size.getHeight() > 0) {
            height = size.getHeight();
        }

        AdSlot slot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(width, height)
                .build();
        // This object receives both the loaded list and any onError.
        adManager.adNative.loadNativeExpressAd(slot, this);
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
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        // Clearing first keeps a single ad view, so a new load replaces the old one.
        container.removeAllViews();
        container.addView(view);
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
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
            // GONE frees the layout space of the emptied container.
            container.setVisibility(View.GONE);
            onZjAdClosed();
        }
    }
}
