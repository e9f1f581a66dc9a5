/*
 * Checks that ZjBaseActivity builds the plug-in named in its intent and forwards each callback to
 * it in order, using a test plug-in that records calls in a static list. A second start covers the
 * key fallback to the activity, and an unknown class name shows the proxy finishing itself.
 */
package io.dcloud.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProxyActivityTest {
    /**
     * Static, so the instance the proxy builds reflectively can write into it; the forwarding test
     * clears it first.
     */
    static final List<String> calls = new ArrayList<>();
    static Plugin plugin;

    public static class Plugin extends PluginBaseActivity {
        public Plugin() {
            // Keeps the instance the proxy created through newInstance, so the test can check its
            // proxy field.
            plugin = this;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            calls.add("create " + bundle.getString("k"));
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            calls.add("result " + requestCode + " " + resultCode + " " + data.getStringExtra("r"));
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            calls.add("permissions " + requestCode + " " + permissions[0]);
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            calls.add("key " + keyCode);
            // Returning the intent's keys extra lets one test drive both branches of the proxy's
            // onKeyDown.
            return bundle.getBoolean("keys");
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            calls.add("item " + item.getItemId());
            return true;
        }

        @Override
        public void onDestroy() {
            calls.add("destroy");
        }
    }

    private ActivityController<ZjBaseActivity> start(String className, boolean keys) {
        AdUtils.adUtils = null;
        // Plug-in loading is run on a fresh AdUtils before the proxy asks it for a class loader in
        // onCreate.
        AdUtils.instance().loadPluginApk(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZjBaseActivity.class)
                .putExtra(PluginApkConst.TAG_CLASS_NAME, className).putExtra("k", "v").putExtra("keys", keys);
        // setup runs create, start and resume, so the plug-in's onCreate has already run when this
        // returns.
        return Robolectric.buildActivity(ZjBaseActivity.class, intent).setup();
    }

    @Test
    public void proxyBuildsThePluginAndForwardsItsLifeCycle() {
        calls.clear();
        ActivityController<ZjBaseActivity> controller = start(Plugin.class.getName(), true);
        ZjBaseActivity activity = controller.get();
        assertSame(activity, plugin.proxy);
        Intent request = new Intent("pick");
        activity.startActivityForResult(request, 7);
        // The result reaches the proxy's onActivityResult, which passes request 7, RESULT_OK (-1)
        // and the x extra on, giving "result 7 -1 x".
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("r", "x"));
        activity.onRequestPermissionsResult(3, new String[]{"p"}, new int[]{0});
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        // Flags stay 0 because the plug-in returned true and the activity's own onKeyDown never
        // ran; "key 4" is KEYCODE_BACK.
        assertEquals(0, back.getFlags());
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(5)));
        controller.destroy();
        assertEquals(Arrays.asList("create v", "result 7 -1 x", "permissions 3 p", "key 4", "item 5", "destroy"), calls);

        KeyEvent other = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(start(Plugin.class.getName(), false).get().onKeyDown(KeyEvent.KEYCODE_BACK, other));
        // Here the plug-in returns false, so Activity.onKeyDown handles back and starts tracking
        // the event, which sets FLAG_START_TRACKING.
        assertEquals(KeyEvent.FLAG_START_TRACKING, other.getFlags());
    }

    @Test
    public void unknownPluginClassFinishesTheProxy() {
        // The class cannot be loaded, so onCreate calls finish before any plug-in exists.
        assertTrue(start("io.dcloud.common.NoSuchActivity", false).get().isFinishing());
    }
}
