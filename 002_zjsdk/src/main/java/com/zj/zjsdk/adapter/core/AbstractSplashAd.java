/*
 * Base for splash adapters. It keeps the container and the fetch delay, and offers fetch-and-show,
 * fetch-only and show entry points for subclasses to extend. It also forwards splash-only events
 * to the listener.
 */
package com.zj.zjsdk.adapter.core;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.base.common.AdBase;

/**
 * 开屏广告：fetchDelay 是等待广告的秒数
 */
public abstract class AbstractSplashAd extends AdBase<ZjSplashAdListener> {
    protected ViewGroup container;
    protected int fetchDelay;

    public AbstractSplashAd(Activity activity, ZjSplashAdListener adListener, String posId, int fetchDelay) {
        super(activity, posId, adListener);
        this.fetchDelay = fetchDelay;
        this.adType = "Splash";
    }

    public void fetchAndShowIn(ViewGroup container) {
        // The base only stores the container; subclasses that place the ad rely on it being set
        // here.
        this.container = container;
    }

    public void fetchAdOnly() {
    }

    public void showAd(ViewGroup container) {
        this.container = container;
    }

    /**
     * 平台需要的权限都已授予时返回 true；否则去申请并返回 false
     */
    public boolean checkAndRequestPermission() {
        // The default reports everything granted, which suits platforms that ask for no
        // permissions.
        return true;
    }

    public boolean hasAllPermissionsGranted(int requestCode, int[] grantResults) {
        return true;
    }

    protected void onZjAdDismissed() {
        if (adListener != null) {
            adListener.onZjAdDismissed();
        }
    }

    protected void onZjAdTickOver() {
        if (adListener != null) {
            adListener.onZjAdTickOver();
        }
    }

    protected void onZjAdLoadTimeOut() {
        // A timeout ends loading, so a later error goes to the listener rather than to
        // adapterListener.
        isAdLoading = false;
        if (adListener != null) {
            adListener.onZjAdLoadTimeOut();
        }
    }
}
