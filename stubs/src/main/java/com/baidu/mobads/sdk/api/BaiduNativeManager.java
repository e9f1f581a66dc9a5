package com.baidu.mobads.sdk.api;

import android.content.Context;

import adstub.StandIn;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Baidu mobile ads SDK's feed ad loader (no ad service here): loadExpressAd gets
 * one plain express ad for the ad place, or the no-ad error 3040001 for a refused one.
 */
public class BaiduNativeManager {
    private final Context context;
    private final String adPlaceId;

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNoAd(int errorCode, String message);
    }

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void loadExpressAd(final ExpressAdListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.refuses(adPlaceId)) {
                    listener.onNoAd(3040001, StandIn.NO_AD);
                } else {
                    listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context, adPlaceId)));
                }
            }
        });
    }
}
