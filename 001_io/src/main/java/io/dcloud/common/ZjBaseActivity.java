/*
 * Hosts a plug-in activity inside a real activity. onCreate loads and builds the plug-in and hands
 * it the proxy and the extras. The forwarded callbacks then reach the plug-in alongside this
 * activity's normal handling, or in place of it.
 */
package io.dcloud.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;

/**
 * The proxy activity: builds the plug-in activity named by the className extra through the
 * plug-in's class loader and runs it in its place.
 */
public class ZjBaseActivity extends AppCompatActivity {
    private PluginBaseActivity plugin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String className = getIntent().getStringExtra(PluginApkConst.TAG_CLASS_NAME);
        try {
            // The class must have a public no-argument constructor and extend PluginBaseActivity;
            // a missing class, a failed construction or a failed cast all land in the catch.
            plugin = (PluginBaseActivity) AdUtils.instance().getDexClassLoader().loadClass(className).newInstance();
        } catch (Exception e) {
            Log.d("test", "ZjBaseActivity.loadClass.e=" + e);
            // Returning here leaves plugin null, which is why onDestroy checks it.
            finish();
            return;
        }
        // Order matters: the proxy and bundle must be set before the plug-in's onCreate, which may
        // call setContentView or read its extras.
        plugin.attach(this);
        plugin.bundle = getIntent().getExtras();
        plugin.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        plugin.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        plugin.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The plug-in sees the key first; the activity's own handling, such as back-key tracking,
        // runs only if the plug-in returns false.
        return plugin.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return plugin.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (plugin != null) {
            plugin.onDestroy();
        }
        super.onDestroy();
    }
}
