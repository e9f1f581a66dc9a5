/*
 * Splash screen that reads the ad id, timeout and full-screen flag from its intent extras,
 * inflates a layout holding a container, and has the AdUtils SDK plug load a splash ad into that
 * container with the listener kept by SplashUtils.
 */
package io.dcloud.common.ads;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import io.dcloud.common.AdUtils;
import io.dcloud.common.SplashUtils;
import io.dcloud.common.ybjl.R;

public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";

    private ViewGroup container;
    private boolean showingAd = false;
    int timeout = 3; //默认超时时间
    String zj_adId;
    long fetchSplashADTime;
    boolean isFullScreen = false; //是否全屏显示

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Errors while reading extras are swallowed, so loading still runs with the defaults: null
        // ad id, timeout 3, not full screen.
        try {
            Bundle data = getIntent().getExtras();
            if (data != null) {
                zj_adId = data.getString("adId");
                // Without a "timeout" key the default of 3 stays.
                timeout = data.getInt("timeout", timeout);
                isFullScreen = data.getBoolean("isFullScreen");
            }
        } catch (Exception e) {

        }
        setContentView(R.layout.zj_activity_splash);
        container = (ViewGroup) this.findViewById(R.id.splash_container);
        AdUtils.instance().getSdkPlug().loadSplash(this, container, SplashUtils.instance().getAdListener(), zj_adId, timeout, isFullScreen);
    }

}
