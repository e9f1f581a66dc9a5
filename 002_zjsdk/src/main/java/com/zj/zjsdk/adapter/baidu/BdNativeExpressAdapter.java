/*
 * Loads one Baidu express feed ad and puts its view into the container. loadAd asks a
 * BaiduNativeManager for ads with this adapter as listener. onNativeLoad takes the first response,
 * registers this adapter for that response's click, exposure and dislike events, and replaces the
 * container's views with the ad's view.
 */
package com.zj.zjsdk.adapter.baidu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;
import com.zj.zjsdk.adapter.core.NativeExpressAdBase;

import java.util.List;

/**
 * 百度模板信息流广告：加载一条广告，把它的视图放进 container
 */
public class BdNativeExpressAdapter extends NativeExpressAdBase implements BaiduNativeManager.ExpressAdListener,
        ExpressResponse.ExpressInteractionListener, ExpressResponse.ExpressDislikeListener {

    public BdNativeExpressAdapter(Activity activity, String posId, ZjNativeExpressAdListener adListener, ViewGroup container) {
        super(activity, posId, adListener, container);
    }

    @Override
    public void loadAd() {
        new BaiduNativeManager(activity, posId).loadExpressAd(this);
    }

    @Override
    public void onNativeLoad(List<ExpressResponse> list) {
        // 关闭后容器为 GONE，重新加载时恢复显示
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        // Only the first response is used, so the list must hold at least one.
        ExpressResponse response = list.get(0);
        onZjAdLoaded();
        response.setInteractionListener(this);
        response.setAdDislikeListener(this);
        container.removeAllViews();
        container.addView(response.getExpressAdView());
    }

    @Override
    public void onNoAd(int errorCode, String message) {
        // While loading, AdBase passes this to adapterListener; otherwise it goes to the listener.
        onZjAdError(new ZjAdError(errorCode, message));
    }

    @Override
    public void onAdClick() {
        onZjAdClicked();
    }

    @Override
    public void onAdExposed() {
        onZjAdShow();
    }

    @Override
    public void onDislikeItemClick(String reason) {
        // A dislike removes the ad and hides the container, which onNativeLoad makes visible again
        // on the next load. With no ad shown, nothing is reported.
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
            onZjAdClosed();
        }
    }
}
