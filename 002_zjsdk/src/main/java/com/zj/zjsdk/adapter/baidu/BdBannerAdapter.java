/*
 * Shows Baidu banner ads in the container inherited from AbstractBannerAd. loadAD creates an
 * AdView with this adapter as its listener. The SDK callbacks then put the view into the container
 * and forward show, click, close and failure to the AdBase event methods, which report the events
 * and notify the listener.
 */
package com.zj.zjsdk.adapter.baidu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.AdView;
import com.baidu.mobads.sdk.api.AdViewListener;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAdListener;
import com.zj.zjsdk.adapter.core.AbstractBannerAd;

/**
 * 百度Banner广告：广告到达后把 AdView 放进 bannerContainer
 */
public class BdBannerAdapter extends AbstractBannerAd implements AdViewListener {

    public BdBannerAdapter(Activity activity, String posId, ZjBannerAdListener adListener) {
        super(activity, posId, adListener);
    }

    public BdBannerAdapter(Activity activity, String posId, ZjBannerAdListener adListener, ViewGroup container) {
        super(activity, posId, adListener, container);
    }

    @Override
    public void loadAD() {
        // The view is not added anywhere here; onAdReady places it, so bannerContainer must be set
        // before the ad arrives.
        AdView adView = new AdView(activity, posId);
        adView.setListener(this);
    }

    @Override
    public void onAdReady(AdView adView) {
        // 关闭后容器为 GONE，重新加载时恢复显示
        if (bannerContainer.getVisibility() != View.VISIBLE) {
            bannerContainer.setVisibility(View.VISIBLE);
        }
        onZjAdLoaded();
        // Drops any earlier banner so that the container holds only this AdView.
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView);
    }

    @Override
    public void onAdShow() {
        onZjAdShow();
    }

    @Override
    public void onAdClick() {
        onZjAdClicked();
    }

    @Override
    public void onAdClose() {
        // Acts only when a banner is actually in the container, so a close with a null or empty
        // container fires no onZjAdClosed.
        if (bannerContainer != null && bannerContainer.getChildCount() > 0) {
            bannerContainer.removeAllViews();
            bannerContainer.setVisibility(View.GONE);
            onZjAdClosed();
        }
    }

    @Override
    public void onAdFailed(int errorCode, String reason) {
        // While isAdLoading is set, AdBase sends this error to adapterListener instead of the
        // listener.
        onZjAdError(new ZjAdError(errorCode, reason));
    }
}
