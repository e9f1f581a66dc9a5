/*
 * Asserts, one job per test, the behaviour that HostExample only prints, against SdkServer serving
 * jobs.json. Before each test, the SDK's singletons and static flags are reset by reflection. A
 * new server, page and Host are made, and ZjModule.initWithAppId runs until ZjSdkConfig.hasInit is
 * set. After each test the server is stopped. Tests drive modules and components through Host and
 * compare Host.received, the exact ordered list of lines the page functions got, with the expected
 * events and payloads. Some tests also check the server's recorded requests, the views, or the
 * activities that were started.
 */
package example;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.component.WXComponent;
import com.zj.zjsdk.ZjSdkManager;
import com.zj.zjsdk.callback.SplashAdCallback;
import com.zj.zjsdk.core.DeviceId.DeviceIdHolder;
import com.zj.zjsdk.core.DeviceId.ZjDeviceId;
import com.zj.zjsdk.core.PreferenceStore;
import com.zj.zjsdk.core.SdkCore;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.rewardvideo.TtAdManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.Permission;
import java.util.Arrays;
import java.util.List;

import adstub.SdkServer;
import io.dcloud.common.AdUtils;
import io.dcloud.common.ZjBaseActivity;
import io.dcloud.common.ads.SplashAdListener;
import io.dcloud.common.ybjl.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One test a job, through the modules and components as the host joins them (Host), against the
 * stand-in server serving src/test/resources/jobs.json.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    private SdkServer server;
    private Activity page;
    private Host host;

    @Before
    public void initThroughZjModule() throws Exception {
        // Nulls the static instance field of each listed class so that its next use builds a new
        // singleton and no state, such as loaded config, carries over from an earlier test. Each
        // class must declare a field named instance, or getDeclaredField throws.
        for (Class<?> c : new Class<?>[]{ZjSdkConfig.class, PreferenceStore.class, SdkCore.class, ZjSdkManager.class,
                DeviceIdHolder.class, SplashAdCallback.class, TtAdManager.class}) {
            Field field = c.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // hasInit and AdUtils.adUtils are static too and are cleared by hand; clearing hasInit
        // makes the wait loop below wait for this test's own init.
        ZjSdkConfig.hasInit = false;
        AdUtils.adUtils = null;
        server = SdkServer.start(JobsTest.class.getResourceAsStream("/jobs.json"));
        page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host = new Host(page);
        host.call(host.module("ZjModule"), "initWithAppId", "job_app");
        // Bounded wait: each run(0) sleeps about 40 ms and idles the looper, so 500 rounds give up
        // after roughly 20 s instead of hanging. A failed init is then caught by the hasInit
        // assertion in the first test.
        for (int i = 0; i < 500 && !ZjSdkConfig.hasInit; i++) {
            host.run(0);
        }
    }

    @After
    public void stopServer() {
        server.stop();
        // Leaves the property on port 9 of the loopback address instead of on the stopped server.
        System.setProperty("zjsdk.server", "http://127.0.0.1:9");
    }

    private void assertReceived(String... lines) {
        // Compares the whole list in order, so any extra, missing or reordered line fails. Tests
        // register only the events they expect, plus onZjAdError so that an error shows up as an
        // extra line.
        assertEquals(Arrays.asList(lines), host.received);
    }

    @Test
    public void initCopiesThePluginFetchesTheConfigAndInitialisesThePlatforms() {
        assertTrue(ZjSdkConfig.hasInit);
        // Init is expected to leave a non-empty zjsdk_dex2242.jar in the page's cache directory.
        assertTrue(page.getCacheDir().toPath().resolve("zjsdk_dex2242.jar").toFile().length() > 0);
        // The first config request must carry the oaid that DeviceIdHolder holds.
        assertEquals(DeviceIdHolder.getInstance().oaId, server.received("/api/app/config").get(0).params.get("oaid"));
        // 9941 is the adId that jobs.json configures for the j_reward RewardVideo slot.
        assertEquals("9941", ZjSdkConfig.instance().getAdConfig("j_reward", "RewardVideo").adId);
    }

    @Test
    public void rewardVideoLoadsShowsRewardsAndCloses() throws Exception {
        WXModule reward = host.module("ZjRewardModule");
        host.listen(reward, "r", "onZjAdLoaded", "onZjAdVideoCached", "onZjAdShow", "onZjAdClick", "onZjAdReward", "onZjAdClose", "onZjAdError");
        // create returns a Boolean, which Host.call hands back as an Object.
        assertTrue((Boolean) host.call(reward, "create", "j_reward", "u1", "coin", 5, "x", true));
        host.run(100);
        host.call(reward, "showAd");
        host.run(100);
        host.tap(page.getWindow().getDecorView(), "adstub");
        // 1100 ms after the tap lets the reward and close events arrive; no onZjAdError line may
        // appear.
        host.run(1100);
        assertReceived("r.onZjAdLoaded <- onZjAdLoaded", "r.onZjAdVideoCached <- onZjAdVideoCached", "r.onZjAdShow <- onZjAdShow",
                "r.onZjAdClick <- onZjAdClick", "r.onZjAdReward <- onZjAdReward", "r.onZjAdClose <- onZjAdClose");
        assertTrue(server.received("/api/app/event").size() >= 3);
        // Every event report the server saw must be correctly signed.
        for (SdkServer.Request event : server.received("/api/app/event")) {
            assertTrue(event.signed);
        }
    }

    @Test
    public void rewardVideoHandsATradeIdForEachLoad() throws Exception {
        WXModule reward = host.module("ZjRewardModule");
        host.listen(reward, "r", "onZjAdTradeId");
        host.call(reward, "create", "j_reward", "u1", "coin", 5, "x", true);
        host.call(reward, "create", "j_reward", "u1", "coin", 5, "x", true);
        host.run(100);
        // One registration received two lines, so the trade id is delivered with
        // invokeAndKeepAlive; a plain invoke would have released the callback after the first
        // line.
        assertEquals(2, host.received.size());
        // Each load gets its own trade id.
        assertFalse(host.received.get(0).equals(host.received.get(1)));
    }

    @Test
    public void interstitialShowsWhenLoaded() throws Exception {
        WXModule interstitial = host.module("ZjInterstitialModule");
        host.listen(interstitial, "i", "onZjAdLoaded", "onZjAdShow", "onZjAdClose", "onZjAdError");
        host.call(interstitial, "create", "j_inter");
        // Each create gets 1200 ms, enough for loaded, show and close. Six lines from a single
        // registration per event show that these callbacks stay alive across loads.
        host.run(1200);
        host.call(interstitial, "create", "j_inter");
        host.run(1200);
        assertReceived("i.onZjAdLoaded <- onZjAdLoaded", "i.onZjAdShow <- onZjAdShow", "i.onZjAdClose <- onZjAdClose",
                "i.onZjAdLoaded <- onZjAdLoaded", "i.onZjAdShow <- onZjAdShow", "i.onZjAdClose <- onZjAdClose");
    }

    @Test
    public void splashComponentAndSplashModule() throws Exception {
        WXComponent splash = host.component("zj-splash");
        host.listen(splash, "c", "onZjAdLoaded", "onZjAdShow", "onZjAdTickOver", "onZjAdError");
        host.call(splash, "load", "j_splash", 2);
        // The splash lasts 2 s; running 2100 ms lets the tick-over event fall due.
        host.run(2100);
        WXModule module = host.module("ZjSplashModule");
        host.listen(module, "m", "onZjAdLoaded", "onZjAdShow", "onZjAdTickOver", "onZjAdError");
        WXComponent view = host.component("zj-splash");
        host.call(module, "create", "j_splash", view, 1);
        host.run(200);
        // After 200 ms the ad view sits in the component passed to create as its only child. The
        // remaining 1000 ms reaches the 1-second tick over.
        assertEquals(1, ((ViewGroup) view.getHostView()).getChildCount());
        host.run(1000);
        assertReceived("c.onZjAdLoaded <- onZjAdLoaded", "c.onZjAdShow <- onZjAdShow", "c.onZjAdTickOver <- onZjAdTickOver",
                "m.onZjAdLoaded <- onZjAdLoaded", "m.onZjAdShow <- onZjAdShow", "m.onZjAdTickOver <- onZjAdTickOver");
    }

    /**
     * Records each SplashAdListener event as a short word in order, errors with their code, so
     * that the events can be compared as a plain list.
     */
    private SplashAdListener recording(final List<String> events) {
        return new SplashAdListener() {
            public void onZjAdClicked() {
                events.add("clicked");
            }

            public void onZjAdShow() {
                events.add("show");
            }

            public void onZjAdDismissed() {
                events.add("dismissed");
            }

            public void onZjAdError(int code, String msg) {
                events.add("error " + code);
            }

            public void onZjAdLoaded() {
                events.add("loaded");
            }

            public void onZjAdLoadTimeOut() {
                events.add("timeout");
            }

            public void onZjAdTickOver() {
                events.add("tickOver");
            }
        };
    }

    @Test
    public void fullScreenSplashRunsThePluginActivityThroughTheProxy() throws Exception {
        List<String> events = new java.util.ArrayList<>();
        SplashAdListener listener = recording(events);
        AdUtils.instance().loadSplash(page, null, listener, "j_splash", 1, true);
        // The activity that loadSplash starts starts another, and that second one must be a
        // ZjBaseActivity.
        Activity proxy = host.launchNext(host.launchNext(page));
        assertTrue(proxy instanceof ZjBaseActivity);
        host.run(200);
        // The splash ad is placed in the second activity's splash_container.
        assertEquals(1, ((ViewGroup) proxy.findViewById(R.id.splash_container)).getChildCount());
        host.run(1000);
        // With a 1-second splash, 1200 ms covers load, show and tick over, after which the
        // activity finishes itself.
        assertEquals(Arrays.asList("loaded", "show", "tickOver"), events);
        assertTrue(proxy.isFinishing());
    }

    @Test
    public void fullScreenSplashWithADeniedPermissionGivesError1000AndTheAppSettings() throws Exception {
        List<String> events = new java.util.ArrayList<>();
        SplashAdListener listener = recording(events);
        AdUtils.instance().loadSplash(page, null, listener, "j_splash", 1, true);
        Activity proxy = host.launchNext(host.launchNext(page));
        // Delivers a denied READ_PHONE_STATE result for request code 1024 straight to the
        // activity.
        proxy.onRequestPermissionsResult(1024, new String[]{"android.permission.READ_PHONE_STATE"}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(events.contains("error 1000"));
        // Expected reaction: error 1000 reaches the listener, the app's details settings screen is
        // started, and the activity finishes.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(proxy).getNextStartedActivity().getAction());
        assertTrue(proxy.isFinishing());
    }

    @Test
    public void bannerAndNativeExpressPutTheirAdInTheComponent() throws Exception {
        WXComponent banner = host.component("zj-banner");
        host.listen(banner, "b", "onZjAdLoaded", "onZjAdShow", "onZjAdError");
        host.call(banner, "load", "j_banner");
        host.run(200);
        WXComponent express = host.component("zj-native-express");
        host.listen(express, "e", "onZjAdLoaded", "onZjAdShow", "onZjAdClick", "onZjAdError");
        host.call(express, "load", "j_express", true);
        host.run(200);
        host.tap(express.getHostView(), "adstub");
        // Two taps give two onZjAdClick lines from one registration, so the click callback is kept
        // alive.
        host.tap(express.getHostView(), "adstub");
        assertReceived("b.onZjAdLoaded <- onZjAdLoaded", "b.onZjAdShow <- onZjAdShow", "e.onZjAdLoaded <- onZjAdLoaded", "e.onZjAdShow <- onZjAdShow",
                "e.onZjAdClick <- onZjAdClick", "e.onZjAdClick <- onZjAdClick");
        // The banner was not tapped; both ads must still be shown inside their components.
        assertTrue(banner.getHostView().findViewWithTag("adstub").isShown());
        assertTrue(express.getHostView().findViewWithTag("adstub").isShown());
    }

    @Test
    public void feedFullRendersOneAdIntoTheComponent() throws Exception {
        WXComponent feed = host.component("zj-feed-full");
        host.listen(feed, "f", "onRenderSuccess", "onZjAdShow", "onZjAdError");
        host.call(feed, "load", "j_feed", 1, 320);
        host.run(200);
        // The show event's payload is "onAdShow", not the event's own name.
        assertReceived("f.onRenderSuccess <- onRenderSuccess", "f.onZjAdShow <- onAdShow");
        assertEquals(1, ((ViewGroup) feed.getHostView()).getChildCount());
    }

    @Test
    public void contentLoadsHidesAndResumes() throws Exception {
        WXComponent content = host.component("zj-content");
        host.listen(content, "c", "onZjAdError");
        host.call(content, "load", "j_content", "topic");
        host.run(100);
        // Found by its tag: shown after load, hidden by onPauseOrShow, shown again by
        // onActivityResume.
        View list = content.getHostView().findViewWithTag("adstub-content");
        assertTrue(list.isShown());
        host.call(content, "onPauseOrShow");
        host.run(100);
        assertFalse(list.isShown());
        content.onActivityResume();
        host.run(100);
        assertTrue(list.isShown());
    }

    private static void pageCalls(WebView web, String bridge, String method, Object... args) throws Exception {
        Object target = shadowOf(web).getJavascriptInterface(bridge);
        for (Method m : target.getClass().getMethods()) {
            // Every public method with that name and argument count runs; a name with no match
            // does nothing.
            if (m.getName().equals(method) && m.getParameterTypes().length == args.length) {
                m.invoke(target, args);
            }
        }
    }

    @Test
    public void h5GameOpensOnTheConfiguredAddressAndItsEventsReachThePage() throws Exception {
        WXModule h5 = host.module("ZjH5Module");
        host.listen(h5, "h", "onIntegralExpend", "onGameExit");
        host.call(h5, "loadH5", "j_game", "u7", "Nick", "avatar.png", 40);
        Activity game = host.launchNext(page);
        WebView web = game.findViewById(R.id.gm_webView);
        // The query carries the loadH5 arguments as uid, nickname, avatar and integral after the
        // configured address and its v=1 parameter. The trailing & means further parameters
        // follow.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://127.0.0.1/j/game.html?v=1&uid=u7&nickname=Nick&avatar=avatar.png&integral=40&"));
        pageCalls(web, "ZjJSSdk", "expendIntegral", 15);
        host.run(0);
        // A key other than back must produce no exit event, which the next assertion checks.
        game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        host.run(0);
        assertReceived("h.onIntegralExpend <- {\"zjUserId\":\"u7\",\"integral_expend\":15}");
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.run(0);
        // the exit event is a plain invoke: one per registration, so the toolbar's exit finds none
        game.findViewById(R.id.toolbarback).performClick();
        host.run(0);
        // Exactly one onGameExit arrives, and the game activity finishes.
        assertReceived("h.onIntegralExpend <- {\"zjUserId\":\"u7\",\"integral_expend\":15}", "h.onGameExit <- {\"zjUserId\":\"u7\"}");
        assertTrue(game.isFinishing());
    }

    @Test
    public void webComponentShowsThePageWhoseBridgesReachItsCallbacksUntilDestroyed() throws Exception {
        WXComponent web = host.component("zj-web");
        host.listen(web, "w", "onZjAdReward", "onZjAdTradeId", "onFinishTasks", "onZjAdRewardFinish", "onIntegralNotEnough",
                "onIntegralExpend", "onGameExit", "onZjAdLoaded", "onZjAdClick", "onZjUserBehavior");
        host.call(web, "load", "j_game", "u8", "t1", "{}", 10);
        // The zj-web host view holds its WebView as its first child.
        WebView view = (WebView) ((ViewGroup) web.getHostView()).getChildAt(0);
        pageCalls(view, "ZjJSSdk", "finishTasks", "daily", 2);
        pageCalls(view, "ZjJSSdk", "rewardIntegral", 5);
        pageCalls(view, "ZjJSSdk", "expendIntegral", 6);
        pageCalls(view, "ZjJSSdk", "integralNotEnough", 7);
        pageCalls(view, "ZjJSAppSdk", "userBehavior", "share");
        pageCalls(view, "ZjJSAppSdk", "gameExit");
        // The page runs its own reward video through the ZjJSAdSdk bridge with the j_reward slot.
        pageCalls(view, "ZjJSAdSdk", "loadRewardVideo", "j_reward");
        host.run(100);
        pageCalls(view, "ZjJSAdSdk", "showRewardVideo");
        host.run(100);
        host.tap(page.getWindow().getDecorView(), "adstub");
        host.run(1100);
        web.destroy();
        // This call after destroy must add no line, so the list still ends with the reward.
        pageCalls(view, "ZjJSAppSdk", "userBehavior", "late");
        host.run(0);
        // The trade id differs on each run, so it is cut from the line at index 7 (after six
        // bridge events and onZjAdLoaded) at its first brace. It is checked below to be 32
        // lowercase hex digits.
        String tradeId = host.received.get(7).substring(host.received.get(7).indexOf('{'));
        assertReceived("w.onFinishTasks <- {\"tasks\":2}", "w.onZjAdRewardFinish <- {\"zjUserId\":\"u8\",\"integral\":5}",
                "w.onIntegralExpend <- {\"zjUserId\":\"u8\",\"integral_expend\":6}", "w.onIntegralNotEnough <- {\"zjUserId\":\"u8\",\"integral\":7}",
                "w.onZjUserBehavior <- {\"behavior\":\"share\"}", "w.onGameExit <- {\"zjUserId\":\"u8\"}", "w.onZjAdLoaded <- {\"adId\":\"9941\"}",
                "w.onZjAdTradeId <- " + tradeId, "w.onZjAdClick <- onZjAdClickCallBack", "w.onZjAdReward <- {\"adId\":\"9941\"}");
        assertTrue(tradeId.matches("\\{\"tradeId\":\"[0-9a-f]{32}\"}"));
    }

    @Test
    public void gotoActivityOpensAPluginActivityAndGetDeviceIdGivesTheDeviceId() throws Exception {
        AdUtils.instance().gotoActivity(page, "com.zj.zjsdk.ZjGameActivity");
        Intent intent = shadowOf(page).getNextStartedActivity();
        // Builds ZjBaseActivity directly from the intent that gotoActivity started.
        Activity opened = Robolectric.buildActivity(ZjBaseActivity.class, intent).setup().get();
        assertTrue(opened.findViewById(R.id.gm_webView).isShown());
        // AdUtils.getDeviceId must agree with ZjDeviceId and must not be empty.
        assertEquals(ZjDeviceId.getDeviceId(page), AdUtils.instance().getDeviceId(page));
        assertFalse(AdUtils.instance().getDeviceId(page).isEmpty());
    }

    @Test
    public void killAppProcessExitsTheProcess() throws Exception {
        // Starts at -1 so that an exit which never happens fails the check against 0.
        final int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            // Allows every other permission, including the setSecurityManager(null) call in
            // finally.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                // Records the code and throws so that System.exit doesn't end the test JVM.
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            // The SecurityException thrown by checkExit comes back wrapped in the
            // InvocationTargetException from Method.invoke, which the catch expects.
            host.call(host.module("ZjModule"), "killAppProcess");
        } catch (java.lang.reflect.InvocationTargetException expected) {
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals(0, status[0]);
    }
}
