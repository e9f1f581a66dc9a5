package com.qq.e.ads.nativ.express2;

import android.app.Activity;
import android.view.ViewGroup;

import adstub.StandIn;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GDT ad SDK's express ad loader (no ad service here): loadAd(count) delivers
 * count ads for the slot, each with a view of the size set by setAdSize.
 */
public class NativeExpressAD2 {
    private final Activity activity;
    private final String posId;
    private final AdLoadListener listener;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Stored but never read here, unlike the SDK, which applies it to video ads.
     */
    private VideoOption2 videoOption;

    public interface AdLoadListener {
        void onLoadSuccess(List<NativeExpressADData2> list);

        void onNoAD(AdError error);
    }

    public NativeExpressAD2(Activity activity, String posId, AdLoadListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void setAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setVideoOption2(VideoOption2 videoOption) {
        this.videoOption = videoOption;
    }

    public void loadAd(final int count) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.refuses(posId)) {
                    listener.onNoAD(new AdError(5004, StandIn.NO_AD));
                    return;
                }
                List<NativeExpressADData2> list = new ArrayList<>();
                // Always count ads here; the SDK may return fewer.
                for (int i = 0; i < count; i++) {
                    list.add(new NativeExpressADData2(activity, posId, width, height));
                }
                listener.onLoadSuccess(list);
            }
        });
    }
}
