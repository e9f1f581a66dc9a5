/*
 * Shows GDT banner ads. loadAD builds a UnifiedBannerView, adds it to the container and then
 * starts loading, and the SDK callbacks go to the AdBase event methods. The refresh interval may
 * be set before or after loading.
 */
package com.zj.zjsdk.adapter.init;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAdListener;
import com.zj.zjsdk.adapter.core.AbstractBannerAd;

/**
 * 广点通Banner广告：广告视图放在 bannerContainer 中加载
 */
public class GdtBannerAdapter extends AbstractBannerAd implements UnifiedBannerADListener {
    private UnifiedBannerView bannerView;
    /**
     * 轮播间隔（秒），创建广告视图时交给它
     */
    private int refresh;

    public GdtBannerAdapter(Activity activity, String posId, ZjBannerAdListener adListener) {
        super(activity, posId, adListener);
    }

    public GdtBannerAdapter(Activity activity, String posId, ZjBannerAdListener adListener, ViewGroup bannerContainer) {
        super(activity, posId, adListener, bannerContainer);
    }

    @Override
    public void loadAD() {
        // Each load creates a new view and gives it the stored refresh, so a setRefresh made
        // before loadAD still applies.
        bannerView = new UnifiedBannerView(activity, posId, this);
        bannerView.setRefresh(refresh);
        // 替换之前的广告视图
        bannerContainer.removeAllViews();
        bannerContainer.addView(bannerView);
        // Loading starts only after the view is in the container, so bannerContainer must be set.
        bannerView.loadAD();
    }

    @Override
    public void setRefresh(int interval) {
        // Stored for the next loadAD and also applied to any current view; for example,
        // setRefresh(30) followed by loadAD gives the new view 30.
        refresh = interval;
        if (bannerView != null) {
            bannerView.setRefresh(interval);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // GDT's AdError becomes a ZjAdError with the same code and message.
        onZjAdError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void onADReceive() {
        onZjAdLoaded();
    }

    @Override
    public void onADExposure() {
        onZjAdShow();
    }

    @Override
    public void onADClicked() {
        onZjAdClicked();
    }
}
