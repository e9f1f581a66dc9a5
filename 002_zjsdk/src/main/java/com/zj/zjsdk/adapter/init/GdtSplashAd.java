/*
 * Adapts the SDK splash ad to the Zj splash listener. It supports fetching and showing in one
 * step, or fetching first and showing later. It also checks three runtime permissions and requests
 * any missing ones under request code 1024, which hasAllPermissionsGranted then matches. The
 * tickFinished flag is reset on each show; it makes the countdown-over callback fire at most once
 * and suppresses the dismissed callback after it.
 */
package com.zj.zjsdk.adapter.init;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.adapter.core.AbstractSplashAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 广点通开屏广告适配器
 */
public final class GdtSplashAd extends AbstractSplashAd implements SplashADListener {

    /**
     * 开屏SDK
     */
    private SplashAD splashAD;
    /**
     * Set when the countdown reaches its last second; once it is set, onADDismissed no longer
     * reports a dismissal, so a dismissal after tick-over is not reported again.
     */
    boolean tickFinished = false;

    public GdtSplashAd(Activity activity, ZjSplashAdListener adListener, String posId, int fetchDelay) {
        super(activity, adListener, posId, fetchDelay);
            splashAD = new SplashAD(activity, posId, this, fetchDelay);

    }


    /**
     * checkSelfPermission and requestPermissions need API 23. Returns true only when none of the
     * three permissions is missing; otherwise it requests the missing ones and returns false, and
     * the outcome arrives later through the host's permission result.
     */
    @TargetApi(23)
    @Override
    public boolean checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (lackedPermission.size() == 0) {
            return true;
        } else {
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            activity.requestPermissions(requestPermissions, 1024);
            return false;
        }
    }

    @Override
    public boolean hasAllPermissionsGranted(int requestCode, int[] grantResults) {
        // Any other request code counts as not granted; an empty grantResults array with code 1024
        // counts as all granted.
        if (requestCode == 1024) {
            boolean hasAllGranted = true;
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    hasAllGranted = false;
                    break;
                }
            }
            return hasAllGranted;
        } else {
            return false;
        }
    }


    @Override
    public void fetchAndShowIn(ViewGroup container) {
        super.fetchAndShowIn(container);
        Log.d("test", "ZjSplashAd.fetchAndShowIn");
        // Resets the flag so each new display can report tick-over again.
        tickFinished = false;
        splashAD.fetchAndShowIn(this.container);
    }

    @Override
    public void fetchAdOnly() {
        super.fetchAdOnly();
        splashAD.fetchAdOnly();
    }

    @Override
    public void showAd(ViewGroup container) {
        super.showAd(container);
        tickFinished = false;
        splashAD.showAd(container);
    }

    @Override
    public final void onADPresent() {

    }

    @Override
    public final void onADDismissed() {
        if (!tickFinished) super.onZjAdDismissed();
    }

    @Override
    public final void onADClicked() {
        super.onZjAdClicked();
        splashAD.getExt().get("clickUrl");
    }

    @Override
    public final void onADExposure() {
        super.onZjAdShow();
    }

    @Override
    public final void onADTick(long millisUntilFinished) {
        // Integer division makes this true for any remaining time under 1000 ms; e.g. 999 ms gives
        // 0, while 1500 ms gives 1.
        if (millisUntilFinished / 1000 == 0 && !tickFinished) {
            tickFinished = true;
            super.onZjAdTickOver();
        }

    }

    @Override
    public final void onNoAD(AdError adError) {
        // Error code 4011 is reported as a load timeout, not as a general error; every other code
        // passes through as a ZjAdError.
        if (adError.getErrorCode() == 4011) {
            super.onZjAdLoadTimeOut();
        } else {
            super.onZjAdError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
        }
    }

    @Override
    public final void onADLoaded(long expireTimestamp) {
        // The expireTimestamp argument is not passed on.
        super.onZjAdLoaded();
    }

}
