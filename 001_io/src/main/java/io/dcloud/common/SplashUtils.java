/*
 * Passes a splash request to SplashActivity. loadSplash stores the listener in a weak reference on
 * the shared instance, then starts the activity with the timeout, ad id and flag as extras.
 * getAdListener hands that listener back later.
 */
package io.dcloud.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import io.dcloud.common.ads.SplashActivity;
import io.dcloud.common.ads.SplashAdListener;

import java.lang.ref.WeakReference;

public class SplashUtils {
    public static SplashUtils splashUtils;
    /**
     * Weak, so the stored listener does not keep its owner alive; get() may therefore return null.
     */
    public WeakReference<SplashAdListener> reference;

    public SplashAdListener getAdListener() {
        if (reference != null) {
            return reference.get();
        }
        return null;
    }

    public static SplashUtils instance() {
        if (splashUtils == null) {
            // Locks on AdUtils.class, the same lock AdUtils.instance uses.
            synchronized (AdUtils.class) {
                if (splashUtils == null) {
                    splashUtils = new SplashUtils();
                }
            }
        }
        return splashUtils;
    }

    public void loadSplash(Activity activity, ViewGroup container, SplashAdListener listener, String adId, int waitSeconds, boolean showAdLogo) {
        // Replaces any earlier listener, so only the latest request's listener can be retrieved.
        reference = new WeakReference<>(listener);
         Intent intent = new Intent(activity, SplashActivity.class);
        Bundle bundle=new Bundle();
        bundle.putInt("timeout",waitSeconds);
        // A null adId is sent as an empty string.
        bundle.putString("adId",adId==null?"":adId);
        bundle.putBoolean("isFullScreen",showAdLogo);
        intent.putExtras(bundle);
         activity.startActivity(intent);
    }
}
