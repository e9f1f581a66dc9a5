package io.dcloud.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

/**
 * An activity of the plug-in. It is no Android activity itself: ZjBaseActivity, the proxy, builds
 * it, attaches itself as proxy, hands it the intent's extras as bundle and forwards its life cycle.
 */
public class PluginBaseActivity {
    protected Activity proxy;
    protected Bundle bundle;

    public void attach(Activity activity) {
        proxy = activity;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void setContentView(int layoutResID) {
        proxy.setContentView(layoutResID);
    }

    public View findViewById(int id) {
        return proxy.findViewById(id);
    }

    public String getPackageName() {
        return proxy.getPackageName();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onDestroy() {
    }

    /**
     * True when the plug-in handled the key; otherwise the proxy handles it as an activity does.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }
}
