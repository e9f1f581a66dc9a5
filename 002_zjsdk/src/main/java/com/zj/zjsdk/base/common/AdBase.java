package com.zj.zjsdk.base.common;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjAdListener;
import com.zj.zjsdk.adapter.base.RewardVideoAdapter;
import com.zj.zjsdk.adapter.request.AdLog;
import com.zj.zjsdk.adapter.request.AdLogImpl;
import com.zj.zjsdk.adapter.request.EventReporter;

/**
 * Base of every ad and platform adapter. It forwards the ad events to the listener, reports the
 * start, show, click and error events of an adapter through EventReporter once setPlatAndId has
 * named its platform, and while the adapter is loading hands its errors to adapterListener so the
 * owning Zj*Ad can try the slot's next item.
 */
public abstract class AdBase<L extends ZjAdListener> {
    protected Activity activity;
    protected String posId;
    protected String adType = "ZjAd";
    protected L adListener;
    public RewardVideoAdapter.LoadFailListener adapterListener;
    public boolean isAdLoading;
    protected String zj_pm;
    /** Null until setPlatAndId, so the owning Zj*Ad itself reports nothing. */
    protected AdLog adLog;

    public AdBase(Activity activity, String posId, L adListener) {
        this.activity = activity;
        this.posId = posId;
        this.adListener = adListener;
    }

    protected AdLog createAdLog() {
        return new AdLogImpl(zj_pm, posId);
    }

    public void setPlatAndId(String zj_pm, String adId) {
        this.zj_pm = zj_pm;
        adLog = createAdLog();
        adLog.pm = zj_pm;
        adLog.adId = adId;
        adLog.adType = adType;
        pushEvent("Event_Start", "onZjAdStart");
    }

    protected final void pushEvent(String event, String message) {
        if (adLog != null) {
            adLog.setEventMessage(event, message);
            onZjPushLog(adLog);
        }
    }

    public void onZjAdLoaded() {
        isAdLoading = false;
        if (adListener != null) {
            adListener.onZjAdLoaded();
        }
    }

    public void onZjAdShow() {
        pushEvent("Event_Show", "onZjAdShow");
        if (adListener != null) {
            adListener.onZjAdShow();
        }
    }

    public void onZjAdClicked() {
        pushEvent("Event_Click", "onZjAdClicked");
        if (adListener != null) {
            adListener.onZjAdClicked();
        }
    }

    protected void onZjAdClosed() {
        if (adListener != null) {
            adListener.onZjAdClosed();
        }
    }

    public void onZjAdError(ZjAdError error) {
        pushEvent("Event_Error", error.getErrorCode() + ":" + error.getErrorMsg());
        if (isAdLoading && adapterListener != null) {
            adapterListener.onAdLoadFail(posId, zj_pm, error);
        } else if (adListener != null) {
            adListener.onZjAdError(error);
        }
    }

    protected void onZjPushLog(AdLog adLog) {
        new EventReporter(null).report(adLog);
    }

    protected void zjAdNotLoaded() {
        onZjAdError(new ZjAdError(999001, "广告尚未加载成功"));
    }

    protected void zjAdHasShown() {
        onZjAdError(new ZjAdError(999002, "广告已经展示过，请重新加载"));
    }

    protected void zjAdRenderFail() {
        onZjAdError(new ZjAdError(999004, "广告渲染失败"));
    }
}
