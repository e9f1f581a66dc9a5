/*
 * Handle to one loaded ad; the listener's render callbacks give the view with its width and
 * height, or the error when rendering fails.
 */
package com.zj.zjsdk.ad.express;

import android.view.View;

import com.zj.zjsdk.ad.ZjAdError;

/**
 * 一条信息流全屏视频广告：render 之后经由交互监听器拿到广告视图
 */
public interface ZjExpressFeedFullVideoAd {

    interface FeedFullVideoAdInteractionListener {
        void onAdShow(View view, int type);

        void onAdClicked(View view, int type);

        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, ZjAdError error);
    }

    View getExpressAdView();

    void render();

    void setCanInterruptVideoPlay(boolean canInterruptVideoPlay);

    void setExpressInteractionListener(FeedFullVideoAdInteractionListener adInteractionListener);

    void onResume();
}
