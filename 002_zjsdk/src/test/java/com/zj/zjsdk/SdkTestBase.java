package com.zj.zjsdk;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.zj.zjsdk.callback.SplashAdCallback;
import com.zj.zjsdk.core.DeviceId.DeviceIdHolder;
import com.zj.zjsdk.core.PreferenceStore;
import com.zj.zjsdk.core.SdkCore;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.rewardvideo.TtAdManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import adstub.SdkServer;
import io.dcloud.common.AdUtils;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test starts with the SDK's singletons cleared, no slot refused, and a host activity; initSdk
 * starts the stand-in server with src/test/resources/config.json and inits the SDK for "app1".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected FragmentActivity activity;
    protected SdkServer server;

    @Before
    public void freshSdk() throws Exception {
        for (Class<?> c : new Class<?>[]{ZjSdkConfig.class, PreferenceStore.class, SdkCore.class, ZjSdkManager.class,
                DeviceIdHolder.class, SplashAdCallback.class, TtAdManager.class}) {
            Field field = c.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        ZjSdkConfig.hasInit = false;
        AdUtils.adUtils = null;
        System.clearProperty("adstub.refuse");
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
        System.setProperty("zjsdk.server", "http://127.0.0.1:9");
    }

    protected void initSdk() throws Exception {
        server = SdkServer.start(SdkTestBase.class.getResourceAsStream("/config.json"));
        ZjSdk.init(activity, "app1");
        await(() -> ZjSdkConfig.hasInit);
    }

    /** Runs the main looper until the condition holds; background requests finish meanwhile. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(5);
        }
        fail("condition not met in 10 s");
    }

    /** Runs what the main looper has due within the next millis. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }
}
