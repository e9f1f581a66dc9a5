/*
 * Loads one native ad through NativeUnifiedAD and hands it to the base class as a ZjNativeAdData
 * without rendering it. loadAd ignores calls while a request is pending and destroys the
 * previously delivered ad first. The SDK answers through onADLoaded or onNoAD, both of which clear
 * the loading flag. A loaded ad is posted to the handler, which wraps it and calls
 * onZjNativeAdLoaded on the handler's thread.
 */
package com.zj.zjsdk.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.zj.zjsdk.adapter.init.AdVideoConfig;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.natives.ZjNativeAdData;
import com.zj.zjsdk.ad.natives.ZjNativeAdListener;
import com.zj.zjsdk.core.natives.BaseNativeAd;

import java.util.List;

public final class GdtNativeAd extends BaseNativeAd implements NativeADUnifiedListener {
    protected ZjNativeAdData adData;
    protected boolean loading;

    /**
     * No-argument Handler, so it runs on the Looper of the thread that creates this object.
     */
    protected GdtNativeHandler handler = new GdtNativeHandler();
    protected NativeUnifiedAD unifiedAd;

    public GdtNativeAd(Activity activity,
                     String codeId,
                     ZjNativeAdListener listener) {
        super(activity, codeId, listener);

        Log.d("gdt", "nativead.posId==" + posId);

        unifiedAd = new NativeUnifiedAD(this.activity, posId, this);
        unifiedAd.setMinVideoDuration(AdVideoConfig.minVideoDuration);
        unifiedAd.setMaxVideoDuration(AdVideoConfig.maxVideoDuration);
        unifiedAd.setVideoPlayPolicy(1);
        unifiedAd.setVideoADContainerRender(1);
    }

    @Override
    public  void loadAd() {
        if (!loading) {
            if (adData != null) {
                adData.destroy();
            }
            loading = true;
            unifiedAd.loadData(1);
        }
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        loading = false;
        // Only the first ad is used, which matches the single ad requested in loadAd; a null or
        // empty list reports nothing.
        if (list != null && list.size() > 0) {
            NativeUnifiedADData unifiedADData = list.get(0);
            Message message = Message.obtain();
            message.what = 0;
            message.obj = unifiedADData;
            handler.sendMessage(message);
        }
    }

    public void onNoAD(AdError error) {
        loading = false;
        // Failures go through the base class's onZjAdError rather than straight to the listener.
        onZjAdError(new ZjAdError(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 将加载到的广告数据交给 Handler 所在线程回调
     */
    protected final class GdtNativeHandler extends Handler {
        public GdtNativeHandler() {

        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    NativeUnifiedADData unifiedADData = (NativeUnifiedADData) msg.obj;
                    GdtNativeAdData nativeAdData = new GdtNativeAdData(unifiedADData);
                    // Kept in adData so the next loadAd can destroy it.
                    adData = new ZjNativeAdData(nativeAdData);
                    onZjNativeAdLoaded(adData);
                    break;
            }

        }
    }
}
