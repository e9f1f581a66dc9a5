/*
 * Drives every ad type through the mediation layer against adstub ads, recording each listener
 * callback by name into calls. The types are banner, interstitial, native express, full-screen
 * video, reward video and splash. The system property adstub.refuse makes chosen ad ids fail,
 * which forces fallback from a slot's first item to its second, or failure of both. Other tests
 * call platform adapters directly for bad-slot and empty-answer codes, shows out of state, and
 * pause-code routing in NativeExpressAdBase. They also cover the gdt splash's tick-over, skip and
 * timeout paths. Time is advanced by idling the main looper.
 */
package com.zj.zjsdk;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.FrameLayout;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAd;
import com.zj.zjsdk.ad.ZjBannerAdListener;
import com.zj.zjsdk.ad.ZjFullScreenVideoAd;
import com.zj.zjsdk.ad.ZjFullScreenVideoAdListener;
import com.zj.zjsdk.ad.ZjInterstitialAd;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;
import com.zj.zjsdk.ad.ZjNativeExpressAd;
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.ZjRewardVideoAd;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.ad.ZjSplashAd;
import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.adapter.base.RewardVideoAdapter;
import com.zj.zjsdk.adapter.core.NativeExpressAdBase;
import com.zj.zjsdk.adapter.init.GdtRewardVideoAd;
import com.zj.zjsdk.adapter.init.GdtRewardVideoAd2;
import com.zj.zjsdk.adapter.init.GdtSplashAd;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.kuaishou.KsBannerAd;
import com.zj.zjsdk.kuaishou.KsNativeExpressAd;
import com.zj.zjsdk.kuaishou.KsRewardVideoAdapter;
import com.zj.zjsdk.kuaishou.KsSplashAdapter;
import com.zj.zjsdk.rewardvideo.TtRewardVideoAd;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import adstub.SdkServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MediationTest extends SdkTestBase {
    /**
     * Ad ids of the first item behind each *_retry slot, indexed by load's type number: 0 banner,
     * 1 interstitial, 2 express, 3 full video, 4 reward, 5 splash.
     */
    private static final String[] FIRST = {"g_banner_a", "g_inter_a", "g_express_a", "9302", "t_reward_a", "g_splash_a"};
    /**
     * Ad ids of the second item for the same slots, in the same order; the fallback test looks for
     * these in event reports.
     */
    private static final String[] SECOND = {"9102", "t_inter_b", "b_express_b", "t_full_b", "9402", "9502"};
    private final List<String> calls = new ArrayList<>();
    private ZjAdError error;
    /**
     * One proxy implements all six listener interfaces, so load can cast it to whichever one the
     * ad type needs.
     */
    private final Object listener = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ZjBannerAdListener.class,
            ZjInterstitialAdListener.class, ZjNativeExpressAdListener.class, ZjFullScreenVideoAdListener.class,
            ZjRewardVideoAdListener.class, ZjSplashAdListener.class}, (proxy, method, args) -> {
        // An error callback is recorded with its code appended, e.g. onZjAdError and code 999999
        // give onZjAdError999999. The error object is kept for message checks.
        if (args != null && args[0] instanceof ZjAdError) {
            error = (ZjAdError) args[0];
            calls.add(method.getName() + error.getErrorCode());
        } else if (!method.getName().equals("onZjAdTradeId")) {
            calls.add(method.getName());
        }
        return null;
    });

    private FrameLayout box;

    /**
     * Sets a fresh container as the activity's content, then creates and starts an ad of the given
     * type for the slot prefix plus suffix; e.g. type 2 with _ks loads express_ks. Splash is
     * fetched and shown at once with 3 as its last argument; the other types only load.
     */
    private Object load(int type, String slot) {
        box = new FrameLayout(activity);
        activity.setContentView(box);
        switch (type) {
            case 0:
                ZjBannerAd banner = new ZjBannerAd(activity, "banner" + slot, (ZjBannerAdListener) listener);
                banner.setBannerContainer(box);
                banner.loadAD();
                return banner;
            case 1:
                ZjInterstitialAd interstitial = new ZjInterstitialAd(activity, "inter" + slot, (ZjInterstitialAdListener) listener);
                interstitial.loadAd();
                return interstitial;
            case 2:
                ZjNativeExpressAd express = new ZjNativeExpressAd(activity, "express" + slot, (ZjNativeExpressAdListener) listener, box);
                express.loadAd();
                return express;
            case 3:
                ZjFullScreenVideoAd full = new ZjFullScreenVideoAd(activity, "full" + slot, (ZjFullScreenVideoAdListener) listener);
                full.loadAd();
                return full;
            case 4:
                ZjRewardVideoAd reward = new ZjRewardVideoAd(activity, "reward" + slot, (ZjRewardVideoAdListener) listener);
                reward.loadAd();
                return reward;
            default:
                ZjSplashAd splash = new ZjSplashAd(activity, (ZjSplashAdListener) listener, "splash" + slot, 3);
                splash.fetchAndShowIn(box);
                return splash;
        }
    }

    @Test
    public void eachPlatformsAdapterDeliversItsAdAndItsEvents() throws Exception {
        initSdk();
        // Each row is a type number followed by slot suffixes, one per platform that serves that
        // type.
        String[][] cases = {{"0", "_gdt", "_ks", "_tt", "_bd"}, {"1", "_gdt", "_tt", "_bd"}, {"2", "_gdt", "_gdt2", "_ks", "_tt", "_bd"},
                {"3", "_gdt", "_ks", "_tt"}, {"4", "_gdt", "_gdt2", "_ks", "_tt"}, {"5", "_gdt"}};
        // Expected callbacks, indexed by type. The reward listener's methods are named onZjAdClick
        // and onZjAdClose, unlike the other listeners.
        List<List<String>> expected = Arrays.asList(Arrays.asList("onZjAdLoaded", "onZjAdShow", "onZjAdClicked"),
                Arrays.asList("onZjAdLoaded", "onZjAdShow", "onZjAdClicked", "onZjAdClosed"),
                Arrays.asList("onZjAdLoaded", "onZjAdShow", "onZjAdClicked"),
                Arrays.asList("onZjAdLoaded", "onZjAdShow", "onZjAdClicked", "onZjAdVideoComplete", "onZjAdClosed"),
                Arrays.asList("onZjAdLoaded", "onZjAdVideoCached", "onZjAdShow", "onZjAdClick", "onZjAdReward", "onZjAdVideoComplete", "onZjAdClose"),
                Arrays.asList("onZjAdLoaded", "onZjAdShow", "onZjAdClicked", "onZjAdTickOver"));
        for (String[] c : cases) {
            int type = Integer.parseInt(c[0]);
            for (int i = 1; i < c.length; i++) {
                calls.clear();
                Object ad = load(type, c[i]);
                idleFor(100);
                // Interstitial, full-screen and reward ads need an explicit show after loading;
                // banner, express and splash show as part of loading.
                if (type == 1) {
                    ((ZjInterstitialAd) ad).showAd(activity);
                } else if (type == 3) {
                    ((ZjFullScreenVideoAd) ad).showAd();
                } else if (type == 4) {
                    ((ZjRewardVideoAd) ad).showAD();
                }
                idleFor(100);
                // Clicking the view tagged adstub anywhere in the window produces the click
                // callback.
                activity.getWindow().getDecorView().findViewWithTag("adstub").performClick();
                // 3100 ms lets timed events finish, such as the splash's 3-second countdown or a
                // video completing.
                idleFor(3100);
                // containsAll allows extra callbacks, but any recorded name containing Error fails
                // the case. The message names the type, suffix and calls.
                assertTrue(c[0] + c[i] + calls, calls.containsAll(expected.get(type)) && calls.toString().indexOf("Error") < 0);
            }
        }
    }

    @Test
    public void aRefusedFirstItemFallsOverToTheSlotsSecondItem() throws Exception {
        initSdk();
        // Every first item is refused, so each *_retry slot must fall over to its second.
        System.setProperty("adstub.refuse", String.join(",", FIRST));
        for (int i = 0; i < 6; i++) {
            calls.clear();
            load(i, "_retry");
            idleFor(100);
            // Splash (type 5) is checked for onZjAdShow rather than onZjAdLoaded.
            assertTrue(SECOND[i] + calls, calls.contains(i < 5 ? "onZjAdLoaded" : "onZjAdShow") && calls.toString().indexOf("Error") < 0);
            final String second = SECOND[i];
            // Waits until an event report carries the second item's id as zj_pm_id, showing that
            // the served ad was reported under that item.
            await(() -> {
                for (SdkServer.Request report : server.received("/api/app/event")) {
                    if (second.equals(report.params.get("zj_pm_id"))) {
                        return true;
                    }
                }
                return false;
            });
        }
    }

    @Test
    public void withBothItemsRefusedTheListenerHearsTheLastErrorOnce() throws Exception {
        initSdk();
        // Both items are refused, so no slot can serve.
        System.setProperty("adstub.refuse", String.join(",", FIRST) + "," + String.join(",", SECOND));
        // Code of the second item's error for each type, in load's type order, since only the last
        // error reaches the listener.
        int[] codes = {40003, 20001, 3040001, 20001, 40003, 40003};
        for (int i = 0; i < 6; i++) {
            calls.clear();
            load(i, "_retry");
            idleFor(100);
            // Exactly one callback: the first item's error must not reach the listener.
            assertEquals(SECOND[i], Collections.singletonList("onZjAdError" + codes[i]), calls);
        }
    }

    @Test
    public void aFallbackExpressAdapterGetsTheSizeSetBeforeTheLoad() throws Exception {
        initSdk();
        // Refusing g_express_c makes express_resize fall back, so the size set before loadAd must
        // carry over to the fallback adapter.
        System.setProperty("adstub.refuse", "g_express_c");
        box = new FrameLayout(activity);
        activity.setContentView(box);
        ZjNativeExpressAd express = new ZjNativeExpressAd(activity, "express_resize", (ZjNativeExpressAdListener) listener, box);
        express.setSize(new ZjSize(300, 0));
        express.loadAd();
        idleFor(100);
        // The adstub view's parent has the width 300 given through setSize; the height of 0 is not
        // checked.
        assertEquals(300, ((View) box.findViewWithTag("adstub").getParent()).getLayoutParams().width);
    }

    @Test
    public void kuaishouAdaptersReportABadSlotAndAnEmptyAnswerAndShowAFetchedSplash() throws Exception {
        initSdk();
        box = new FrameLayout(activity);
        activity.setContentView(box);
        // The posId "banner" is a bad slot for the Kuaishou banner and yields 999995 at once,
        // before any idling. The empty list passed to onFeedAdLoad then yields 99999.
        new KsBannerAd(activity, "banner", (ZjBannerAdListener) listener, box).loadAD();
        new KsNativeExpressAd(activity, "9201", (ZjNativeExpressAdListener) listener, box).onFeedAdLoad(new ArrayList<>());
        assertEquals(Arrays.asList("onBnNzOkusg536335", "onBnNzOkusg53633"), calls);

        calls.clear();
        KsSplashAdapter splash = new KsSplashAdapter(activity, (ZjSplashAdListener) listener, "9501", 3);
        // fetchAdOnly loads without showing, so only onZjAdLoaded is heard until showAd puts the
        // view into box.
        splash.fetchAdOnly();
        idleFor(0);
        assertEquals(Collections.singletonList("onZjAdLoaded"), calls);
        splash.showAd(box);
        idleFor(100);
        // The splash view is the only child of box.
        assertEquals(1, box.getChildCount());
        assertEquals(Arrays.asList("onZjAdLoaded", "onZjAdShow"), calls);
    }

    @Test
    public void anUnknownSlotGives999999AtOnce() throws Exception {
        initSdk();
        for (int i = 0; i < 6; i++) {
            calls.clear();
            // The _none suffix names slots missing from config, and the error arrives
            // synchronously, before any looper idling.
            load(i, "_none");
            assertEquals(Collections.singletonList("onBnNzOkusg536339"), calls);
            assertEquals("未找到广告位", error.getErrorMsg());
        }
    }

    /**
     * Minimal concrete subclass, so NativeExpressAdBase's error routing can be tested with no
     * platform behind it; the container passed is null.
     */
    static class Express extends NativeExpressAdBase {
        Express(Activity activity, String posId, ZjNativeExpressAdListener listener) {
            super(activity, posId, listener, null);
        }
    }

    @Test
    public void pauseCodesWhileLoadingLimitTheAdIdAndGoToTheAdapterListener() throws Exception {
        initSdk();
        List<String> failed = new ArrayList<>();
        // Each case holds a code, a message and whether the ad id stays valid afterwards. 5004 and
        // 40020 mark the id invalid; 6000 does so only with code 100133 in the message, so 100999
        // leaves it valid.
        Object[][] cases = {{5004, "x", false}, {40020, "x", false}, {6000, "code 100133", false}, {6000, "code 100999", true}};
        for (Object[] c : cases) {
            // The id is built from code and message, e.g. p6000code 100133, so each case has its
            // own id.
            String id = "p" + c[0] + c[1];
            Express ad = new Express(activity, id, (ZjNativeExpressAdListener) listener);
            ad.adapterListener = (adId, platform, e) -> failed.add(adId);
            // With isAdLoading true, errors go to adapterListener instead of the user listener.
            ad.isAdLoading = true;
            ad.onZjAdError(new ZjAdError((Integer) c[0], (String) c[1]));
            assertEquals(id, c[2], ZjSdkConfig.instance().isAdIdValid(id));
            assertEquals(id, failed.get(failed.size() - 1));
        }
        // None of the four errors during loading reached the user listener.
        assertEquals(Collections.emptyList(), calls);
        Express ad = new Express(activity, "p1", (ZjNativeExpressAdListener) listener);
        ad.adapterListener = (adId, platform, e) -> failed.add(adId);
        ad.isAdLoading = true;
        // Once onZjAdLoaded has fired, the same 5004 error goes to the user listener, and failed
        // stays at its four earlier entries.
        ad.onZjAdLoaded();
        ad.onZjAdError(new ZjAdError(5004, "x"));
        assertEquals(Arrays.asList("onZjAdLoaded", "onZjAdError5004"), calls);
        assertEquals(4, failed.size());
    }

    /**
     * Latest callback name; used where earlier calls pile up across steps.
     */
    private String last() {
        return calls.get(calls.size() - 1);
    }

    @Test
    public void rewardAdaptersRefuseShowsOutOfState() throws Exception {
        initSdk();
        ZjRewardVideoAdListener l = (ZjRewardVideoAdListener) listener;
        for (RewardVideoAdapter gdt : new RewardVideoAdapter[]{new GdtRewardVideoAd2(activity, "g_reward", l, true),
                new GdtRewardVideoAd(activity, "g_reward", l, false)}) {
            // Showing before any load gives 999001.
            gdt.showAD();
            assertEquals("onZjAdShowError999001", last());
            gdt.loadAd();
            idleFor(0);
            // After a load, the show exposes the ad; a second show of the same ad gives 999002.
            gdt.showAD();
            idleFor(0);
            assertEquals("onZjAdExpose", last());
            gdt.showAD();
            assertEquals("onZjAdShowError999002", last());
            gdt.loadAd();
            // Idles just past 30 minutes after a fresh load, so the show is refused with 999003.
            idleFor(30 * 60 * 1000 + 1000);
            gdt.showAD();
            assertEquals("onZjAdShowError999003", last());
        }

        TtRewardVideoAd tt = new TtRewardVideoAd(activity, "t_reward", l, false);
        tt.showAD();
        // The tt adapter reports 999001 through onZjAdError, both before loading and for a second
        // show after one.
        assertEquals("onZjAdError999001", last());
        tt.loadAd();
        idleFor(0);
        tt.showAD();
        idleFor(0);
        assertEquals("onZjAdShow", last());
        tt.showAD();
        assertEquals("onZjAdError999001", last());

        calls.clear();
        // The Kuaishou reward adapter, shown without a load, gives a single 999001.
        new KsRewardVideoAdapter(activity, "9401", l, false).showAD();
        assertEquals(Collections.singletonList("onZjAdError999001"), calls);

        // shown from its own loaded callback, as ZjsdkInitPlug does without preload
        TtRewardVideoAd[] shownOnLoad = new TtRewardVideoAd[1];
        // The array lets the lambda reach the adapter that is still being constructed, so showAD
        // can run from within onZjAdLoaded.
        shownOnLoad[0] = new TtRewardVideoAd(activity, "t_reward", (ZjRewardVideoAdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ZjRewardVideoAdListener.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    if (method.getName().equals("onZjAdLoaded")) {
                        shownOnLoad[0].showAD();
                    }
                    return null;
                }), false);
        shownOnLoad[0].loadAd();
        idleFor(100);
        assertTrue(calls.toString(), calls.contains("onZjAdShow"));
    }

    @Test
    public void gdtSplashTicksOverOnceAndReportsSkipsAndTimeouts() throws Exception {
        initSdk();
        ZjSplashAdListener l = (ZjSplashAdListener) listener;
        FrameLayout box = new FrameLayout(activity);
        activity.setContentView(box);
        // With timeout 2, the ad loads, shows and ticks over exactly once within 5 s.
        new GdtSplashAd(activity, l, "g_splash", 2).fetchAndShowIn(box);
        idleFor(5000);
        assertEquals(Arrays.asList("onZjAdLoaded", "onZjAdShow", "onZjAdTickOver"), calls);

        calls.clear();
        new GdtSplashAd(activity, l, "g_splash", 2).fetchAndShowIn(box);
        idleFor(1000);
        // Clicking the skip view after 1 s ends with onZjAdDismissed and no tick-over.
        box.findViewWithTag("adstub-skip").performClick();
        idleFor(5000);
        assertEquals(Arrays.asList("onZjAdLoaded", "onZjAdShow", "onZjAdDismissed"), calls);

        calls.clear();
        // Loading takes 3000 ms, past the 2-second timeout, so only onZjAdLoadTimeOut is heard.
        // The property is cleared right after the fetch, so only this load is slowed.
        System.setProperty("adstub.loadMillis", "3000");
        GdtSplashAd ad = new GdtSplashAd(activity, l, "g_splash", 2);
        ad.fetchAndShowIn(box);
        System.clearProperty("adstub.loadMillis");
        idleFor(5000);
        assertEquals(Collections.singletonList("onZjAdLoadTimeOut"), calls);

        int[] granted = {PackageManager.PERMISSION_GRANTED};
        // Request code 1024 with every result granted gives true; a denial, or request code 1,
        // gives false.
        assertTrue(ad.hasAllPermissionsGranted(1024, granted));
        assertFalse(ad.hasAllPermissionsGranted(1024, new int[]{PackageManager.PERMISSION_DENIED}));
        assertFalse(ad.hasAllPermissionsGranted(1, granted));
    }
}
