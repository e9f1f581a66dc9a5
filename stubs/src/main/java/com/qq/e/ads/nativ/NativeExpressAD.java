package com.qq.e.ads.nativ;

import android.app.Activity;

import adstub.StandIn;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GDT ad SDK's express ad loader (no ad service here): loadAD(count) delivers
 * count ad views of the given size for the slot.
 */
public class NativeExpressAD {
    private final Activity activity;
    private final ADSize size;
    private final String posId;
    private final NativeExpressADListener listener;
    private VideoOption videoOption;
    /**
     * These video settings are stored but never read here, unlike the SDK, which applies them to
     * the ads it loads.
     */
    private int minVideoDuration, maxVideoDuration, videoPlayPolicy;

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> list);

        void onNoAD(AdError error);

        void onRenderSuccess(NativeExpressADView view);

        void onRenderFail(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onADOpenOverlay(NativeExpressADView view);

        void onADCloseOverlay(NativeExpressADView view);
    }

    public NativeExpressAD(Activity activity, ADSize size, String posId, NativeExpressADListener listener) {
        this.activity = activity;
        this.size = size;
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void setMinVideoDuration(int seconds) {
        minVideoDuration = seconds;
    }

    public void setMaxVideoDuration(int seconds) {
        maxVideoDuration = seconds;
    }

    public void setVideoPlayPolicy(int policy) {
        videoPlayPolicy = policy;
    }

    public void loadAD(final int count) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.refuses(posId)) {
                    listener.onNoAD(new AdError(5004, StandIn.NO_AD));
                    return;
                }
                List<NativeExpressADView> list = new ArrayList<>();
                // Exactly count views are built on every success, while the SDK may return fewer
                // ads than asked.
                for (int i = 0; i < count; i++) {
                    list.add(new NativeExpressADView(activity, size, posId, listener));
                }
                listener.onADLoaded(list);
            }
        });
    }
}
