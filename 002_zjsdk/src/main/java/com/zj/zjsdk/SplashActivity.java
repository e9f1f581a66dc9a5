/*
 * Shows a splash ad inside a plugin activity and closes itself when the ad ends. onCreate reads
 * the ad id, timeout and full-screen flag from the host bundle, and can extend the window into the
 * display cutout. It then inflates the layout and asks ZjSplashAd to fetch and show the ad in the
 * container. Each ad callback is forwarded to the listener held by the SplashAdCallback singleton.
 * The tick-over, dismissed, error and load-timeout callbacks also finish the host through jump().
 * After a permission request, the ad is fetched again if every permission was granted; otherwise
 * the user is sent to app settings, an error is reported and the host is finished.
 */
package com.zj.zjsdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAd;
import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.callback.SplashAdCallback;

import io.dcloud.common.PluginBaseActivity;
import io.dcloud.common.ybjl.R;

public class SplashActivity extends PluginBaseActivity implements View.OnClickListener, ZjSplashAdListener {
    private static final String TAG = SplashActivity.class.getSimpleName();

    private ViewGroup container;
    private ZjSplashAd splashAd;
    private boolean showingAd = false;
    String zj_adId;
    long fetchSplashADTime;
    /**
     * The default of 3 survives only when bundle is null; if bundle exists without a "timeout"
     * key, Bundle.getInt returns 0 and overwrites it.
     */
    int timeout = 3;

    boolean isFullScreen = false;


    @Override
    public void attach(Activity activity) {
        super.attach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // bundle is the inherited field holding the extras passed to this plugin activity.
            if (bundle != null) {
                zj_adId = bundle.getString("adId");
                timeout = bundle.getInt("timeout");
                isFullScreen = bundle.getBoolean("isFullScreen");
            }
        }catch (Exception e){
            // Reports code 1001 with a parameter-error message, but onCreate carries on with
            // whatever values were read before the exception.
            SplashAdCallback.getInstance().getListener().onZjAdError(1001,"参数错误");
        }

        if (isFullScreen){
            // layoutInDisplayCutoutMode exists only from API 28 (P), so it is set behind this
            // check; older devices get only the system UI flags below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = proxy.getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                proxy.getWindow().setAttributes(lp);
            }

            // LAYOUT_FULLSCREEN lets the ad draw behind the status bar, and LAYOUT_STABLE keeps
            // the insets constant while bars show or hide.
            proxy.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        // The layout must be set before findViewById, or container would be null when the ad is
        // shown.
        setContentView(R.layout.zj_activity_splash);
        container = (ViewGroup) this.findViewById(R.id.splash_container);

        // proxy is the real host Activity, and this is passed as the ZjSplashAdListener that
        // receives every callback below.
        splashAd = new ZjSplashAd(proxy, this, zj_adId,timeout);
        fetchSplashAD();
    }

    /**
     * 拉取开屏广告并展示在广告包裹区域中。
     */

    private void fetchSplashAD() {

        // Stamped on each fetch, including the repeat fetch after permissions are granted.
        fetchSplashADTime = System.currentTimeMillis();

        // Fetching and showing happen in one call, so container must already be attached to the
        // layout.
        splashAd.fetchAndShowIn(container);

    }

    @Override
    public void onZjAdLoaded() {
        showStatus("onZjAdLoaded:");
        Log.d("test:","onZjAdLoaded:");
        SplashAdCallback.getInstance().getListener().onZjAdLoaded();
    }

    @Override
    public void onZjAdShow() {
        showStatus("onZjAdShow:");
        Log.d("test:","onZjAdShow:");
        SplashAdCallback.getInstance().getListener().onZjAdShow();
    }

    @Override
    public void onZjAdTickOver() {
        showStatus("onZjAdTickOver:");
        Log.d("test:","onZjAdTickOver:");
        SplashAdCallback.getInstance().getListener().onZjAdTickOver();
        // The countdown ending is one of the paths that closes the splash page.
        jump();
    }

    @Override
    public void onZjAdClicked() {
        showStatus("onZjAdClicked:");
        Log.d("test:","onZjAdLoaded:");
        SplashAdCallback.getInstance().getListener().onZjAdClicked();
    }

    @Override
    public void onZjAdDismissed() {
        showStatus("onZjAdDismissed:");
        Log.d("test:","onZjAdDismissed:");
        SplashAdCallback.getInstance().getListener().onZjAdDismissed();
        jump();
    }

    @Override
    public void onZjAdError(ZjAdError error) {
        showStatus("onZjAdError:"+error.getErrorMsg());
        Log.d("test:",error.getErrorMsg());
        SplashAdCallback.getInstance().getListener().onZjAdError(error.getErrorCode(),error.getErrorMsg());
        // Errors also close the page after the code and message are forwarded, so the user is not
        // left on an empty splash.
        jump();
    }

    @Override
    public void onZjAdLoadTimeOut() {
        Log.d("test:","onZjAdLoadTimeOut:");
        SplashAdCallback.getInstance().getListener().onZjAdLoadTimeOut();
        jump();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * 关闭开屏页面。
     */
    private void jump() {
        // Finishes proxy rather than this, because the plugin's lifecycle is driven by the host
        // activity.
        proxy.finish();
    }

    private void showStatus(String msg) {

    }


    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When hasAllPermissionsGranted is true for this request, fetchSplashAD runs again with
        // the same splashAd and container.
        if (splashAd.hasAllPermissionsGranted(requestCode, grantResults)) {
            fetchSplashAD();
        } else {
            Toast.makeText(proxy, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The "package:" URI built from getPackageName opens this app's own details page in
            // system settings.
            intent.setData(Uri.parse("package:" + getPackageName()));
            proxy.startActivity(intent);
            // Error 1000 is sent to the listener before the splash host is finished.
            SplashAdCallback.getInstance().getListener().onZjAdError(1000,"没有权限");
            proxy.finish();
        }
    }

}
