/*
 * Builds a content-ad adapter for the "ks" or "BMH" platform from the slot's "ContentAD" config
 * and forwards show, hide and resume calls to it. A missing or invalid config, or any other
 * platform, reports a not-found error through onZjAdError and leaves adapter null, so the
 * forwarding methods do nothing. Unlike the other ad types here, there is no failover on load
 * failure.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zj.zjsdk.kuaishou.KsContentAd;
import com.zj.zjsdk.adapter.bmh.BmhContentAd;
import com.zj.zjsdk.adapter.core.AbstractContentAd;
import com.zj.zjsdk.core.SdkCore;
import com.zj.zjsdk.core.config.ZjSdkConfig;

public class ZjContentAd extends AbstractContentAd {

    private static final String TAG = ZjContentAd.class.getSimpleName();

    private AbstractContentAd adapter;

    public ZjContentAd(Activity activity, ZjContentAdListener adListener, String posId) {
        super(activity, adListener, posId);
        SdkCore.init();

        // The type key is the literal "ContentAD" rather than an inherited adType.
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, "ContentAD");
        if (adConfig != null  && adConfig .isValid()) {
            Log.i(TAG, adConfig .platform);
            Log.i(TAG, adConfig.adId);
            if (adConfig .platform.equals("ks")) {
                Log.d("test", "ZjKsContentAdAdapter.ks");
                adapter = new KsContentAd(activity, adListener, adConfig.adId);
            } else if (adConfig .platform.equals("BMH")) {
                Log.d("test", "ZjBmhContentAdAdapter.ks");
                adapter = new BmhContentAd(activity, adListener, adConfig.adId);
            } else {
                onZjAdError(new ZjAdError(999999, "未找到广告位"));
            }
        } else {
            onZjAdError(new ZjAdError(999999, "未找到广告位"));
        }
    }

    @Override
    public void showAd(int top)
    {
        // top is passed to the adapter unchanged; without an adapter nothing is shown.
        if (adapter != null) {
            adapter.showAd(top);
        }
    }

    @Override
    public void hideAd()
    {
        if (adapter != null) {
            adapter.hideAd();
        }
    }

    public void regContentAd(Context activity, String adid) {
        if (TextUtils.isEmpty(adid))
            return;
    }

    /**
     * Not an override; only forwards resume to the adapter when one exists.
     */
    public void onResume() {
        if (adapter != null) {
            adapter.onResume();
        }
    }

    public void setViewVisible() {
    }
}
