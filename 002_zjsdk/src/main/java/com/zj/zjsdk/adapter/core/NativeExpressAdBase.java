/*
 * Base for native express ad adapters. It keeps size, autoplay and container settings, forwards
 * show, click, close and error events to a ZjNativeExpressAdListener, and pushes each event as a
 * log through one shared AdLog. setPlatAndId stamps the platform and id on that log and records a
 * start event. isAdLoading, set by the owning wrapper, decides where errors go. While loading, an
 * error may add a limit on the position id in ZjSdkConfig and is handed to adapterListener so
 * another config can be tried. After onZjAdLoaded clears the flag, errors reach adListener
 * directly.
 */
package com.zj.zjsdk.adapter.core;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjsdk.adapter.request.AdLog;
import com.zj.zjsdk.adapter.request.AdLogImpl;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.adapter.base.RewardVideoAdapter;
import com.zj.zjsdk.base.common.AdBase;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.util.HashSet;

public abstract class NativeExpressAdBase extends AdBase {
    protected ZjSize size;
    protected boolean isAutoPlay = true;
    protected ZjNativeExpressAdListener adListener;
    public ViewGroup container;
    public String zj_pm;
    public RewardVideoAdapter.LoadFailListener adapterListener;
    /**
     * Reused for every event; each push overwrites the event message first.
     */
    AdLog adLog;
    public boolean isAdLoading;
    protected String platform;
    /**
     * Static, so one set is shared by all instances and built on first use.
     */
    static HashSet<Integer> _pauseCodeList;

    public NativeExpressAdBase(Activity activity, String posId, ZjNativeExpressAdListener adListener, ViewGroup container) {
        super(activity, posId, adListener);
        this.adType = "NativeExpress";
        this.adListener = adListener;
        this.container = container;
        this.adLog = new AdLogImpl(this.platform, posId);
        this.adLog.adType = "NativeExpress";
    }

    // Error codes that put a limit on the ad id.
    private HashSet<Integer> getPauseCodeList() {
        if (_pauseCodeList == null) {
            _pauseCodeList = new HashSet<>();
            _pauseCodeList.add(5013);
            _pauseCodeList.add(5004);
            _pauseCodeList.add(5005);
            _pauseCodeList.add(5009);
            _pauseCodeList.add(5021);
            _pauseCodeList.add(40020);
        }
        return _pauseCodeList;
    }

    public void setSize(ZjSize size) {
        this.size = size;
    }

    public void setAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
    }

    /**
     * Empty here; subclasses supply the actual request.
     */
    public void loadAd() {
    }

    protected void onZjAdClosed() {
        if (this.adListener != null) {
            this.adListener.onZjAdClosed();
        }

    }

    @Override
    public void onZjAdShow() {
        super.onZjAdShow();
        this.adLog.setEventMessage("Event_Show", "onZjAdShow");
        super.onZjPushLog(this.adLog);
    }

    @Override
    public void onZjAdClicked() {
        super.onZjAdClicked();
        this.adLog.setEventMessage("Event_Click", "onZjAdClicked");
        super.onZjPushLog(this.adLog);
    }

    @Override
    public void onZjAdError(ZjAdError error) {
        if (this.isAdLoading) {
            // Codes in the pause list add a limit with sub-code 0.
            if (this.getPauseCodeList().contains(error.getErrorCode())) {
                ZjSdkConfig.instance().addAdIdLimit(this.posId, error.getErrorCode(), 0);
            }

            // For 6000, the message is searched in this order and only the first match is
            // recorded. For example, a message holding "100135" gives addAdIdLimit(posId, 6000,
            // 100135), and a message holding none of these adds nothing.
            if (error.getErrorCode() == 6000) {
                String errorMsg = error.getErrorMsg();
                if (errorMsg.contains("100133")) {
                    ZjSdkConfig.instance().addAdIdLimit(this.posId, 6000, 100133);
                } else if (errorMsg.contains("100135")) {
                    ZjSdkConfig.instance().addAdIdLimit(this.posId, 6000, 100135);
                } else if (errorMsg.contains("100126")) {
                    ZjSdkConfig.instance().addAdIdLimit(this.posId, 6000, 100126);
                } else if (errorMsg.contains("106001")) {
                    ZjSdkConfig.instance().addAdIdLimit(this.posId, 6000, 106001);
                }
            }

            this.adLog.setEventMessage("Event_Error", error.getErrorCode() + ":" + error.getErrorMsg());
            super.onZjPushLog(this.adLog);
            // During loading, adListener is not called here; the wrapper decides whether to retry
            // or report.
            if (this.adapterListener != null) {
                this.adapterListener.onAdLoadFail(this.posId, this.zj_pm, error);
            }
        } else {
            if (this.adListener != null) {
                this.adListener.onZjAdError(error);
            }

            this.adLog.setEventMessage("Event_Error", error.getErrorCode() + ":" + error.getErrorMsg());
            super.onZjPushLog(this.adLog);
        }

    }

    @Override
    public void onZjAdLoaded() {
        super.onZjAdLoaded();
        // Cleared only on success, so later errors take the direct path to adListener.
        this.isAdLoading = false;
    }

    public void setPlatAndId(String zj_pm, String adId) {
        this.zj_pm = zj_pm;
        this.adLog.pm = zj_pm;
        this.adLog.adId = adId;
        // Pushes an Event_Start log, so call this once the adapter is chosen and before loading.
        this.adLog.setEventMessage("Event_Start", "onZjAdStart");
        super.onZjPushLog(this.adLog);
    }
}
