/*
 * Holds one process-wide TTAdNative, created on first request, that every TT adapter loads
 * through.
 */
package com.zj.zjsdk.rewardvideo;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲广告管理：所有穿山甲广告共用一个广告加载器
 */
public final class TtAdManager {
    private static TtAdManager instance = null;

    public TTAdNative adNative;

    private TtAdManager(Context context) {
        adNative = TTAdSdk.getAdManager().createAdNative(context);
    }

    /**
     * Only the first caller's context creates adNative; contexts from later calls are ignored.
     */
    public static TtAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new TtAdManager(context);
        }
        return instance;
    }

    /**
     * context is unused; the answer is the SDK's global init state.
     */
    public boolean isInitialized(Context context) {
        return TTAdSdk.isInitSuccess();
    }
}
