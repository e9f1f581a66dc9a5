/*
 * Drives the plug-in end to end on Robolectric, printing a trace instead of asserting. main runs
 * the class through JUnitCore; run then starts SdkServer with example-config.json, builds a page
 * and a Host, and initialises through ZjModule. It then walks each ad kind in turn. It registers
 * page functions with Host.listen, calls JS methods with Host.call, advances the main looper with
 * Host.run, and simulates taps, keys and page bridge calls. All jobs share one page, Host and
 * server, so each job's lines follow the previous job's in Host.received and on stdout.
 */
package example;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.component.WXComponent;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import adstub.SdkServer;
import io.dcloud.common.AdUtils;
import io.dcloud.common.ads.SplashAdListener;
import io.dcloud.common.ybjl.R;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the plug-in in a stand-in host. It starts the stand-in SDK server with
 * example-config.json, opens a page, builds the modules and components from the plug-in's
 * registration and calls their JS methods in the order a page does, printing what each page
 * function receives; killAppProcess ends the process.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    /**
     * Each name is a JS method that registers a page function. Host.listen calls it with one
     * JSCallback labelled "label.name", so every name must exist as a one-argument JSMethod on the
     * target, or Host.call throws NoSuchMethodException.
     */
    private static final String[] AD_EVENTS = {"onZjAdLoaded", "onZjAdShow", "onZjAdClick", "onZjAdClose", "onZjAdError"};
    private static final String[] SPLASH_EVENTS = {"onZjAdLoaded", "onZjAdShow", "onZjAdClick", "onZjAdTickOver", "onZjAdClose", "onZjAdLoadTimeOut", "onZjAdError"};
    private static final String[] H5_EVENTS = {"onZjAdReward", "onZjAdTradeId", "onFinishTasks", "onZjAdRewardFinish", "onIntegralNotEnough",
            "onIntegralExpend", "onGameExit", "onZjAdLoaded", "onZjAdClick", "onZjUserBehavior"};

    public static void main(String[] args) {
        // Running through JUnitCore, rather than calling run directly, lets the
        // RobolectricTestRunner annotation set up the Android environment that the Activity and
        // Looper calls need.
        Result result = JUnitCore.runClasses(HostExample.class);
        // Traces are printed only if run threw before killAppProcess, since that last call ends
        // the process.
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(1);
    }

    /**
     * Prints the header that separates each job's received lines on stdout.
     */
    private static void job(String name) {
        System.out.println("== " + name);
    }

    /** A page event, as the page's script calls the JS bridge it was given. */
    private static void pageCalls(WebView web, String bridge, String method, Object... args) throws Exception {
        // Robolectric's WebView shadow returns the object that was registered under that bridge
        // name with addJavascriptInterface.
        Object target = shadowOf(web).getJavascriptInterface(bridge);
        for (Method m : target.getClass().getMethods()) {
            // Matches by name and argument count only, without the JSMethod check that Host.call
            // makes. Every matching overload is invoked, and a name with no match does nothing and
            // reports nothing.
            if (m.getName().equals(method) && m.getParameterTypes().length == args.length) {
                m.invoke(target, args);
            }
        }
    }

    @Test
    public void run() throws Exception {
        // The server answers the SDK's requests and records them; the config and event counts
        // printed below are read back from that record.
        SdkServer server = SdkServer.start(HostExample.class.getResourceAsStream("/example-config.json"));
        Activity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Host host = new Host(page);

        job("init: ZjModule.initWithAppId(\"demo_app\")");
        WXModule zj = host.module("ZjModule");
        host.call(zj, "initWithAppId", "demo_app");
        // Each run(100) advances the looper by 100 ms. The loop has no bound, so it waits as long
        // as init takes and never ends if init never completes.
        while (!ZjSdkConfig.hasInit) {
            host.run(100);
        }
        System.out.println("  config requests the server answered: " + server.received("/api/app/config").size());

        job("reward video: ZjRewardModule.create, showAd, a tap on the video");
        WXModule reward = host.module("ZjRewardModule");
        host.listen(reward, "reward", "onZjAdLoaded", "onZjAdTradeId", "onZjAdVideoCached", "onZjAdShow", "onZjAdClick", "onZjAdReward", "onZjAdClose", "onZjAdError");
        // Host.call picks create by its name and its count of six arguments. The values must fit
        // the parameter types, or Method.invoke throws IllegalArgumentException.
        host.call(reward, "create", "demo_reward", "user1", "金币", 10, "extra1", true);
        host.run(100);
        host.call(reward, "showAd");
        host.run(100);
        // The reward ad is not inside a component, so its "adstub" view is searched for under the
        // window's decor view.
        host.tap(page.getWindow().getDecorView(), "adstub");
        host.run(1500);

        job("interstitial: ZjInterstitialModule.create, a tap on the ad");
        WXModule interstitial = host.module("ZjInterstitialModule");
        host.listen(interstitial, "interstitial", AD_EVENTS);
        host.call(interstitial, "create", "demo_inter");
        host.run(100);
        host.tap(page.getWindow().getDecorView(), "adstub");
        host.run(1500);

        job("splash component: ZjSplash.load, 3 s");
        // Host.component adds the component's host view to the page content and runs the looper
        // once before returning it.
        WXComponent splash = host.component("zj-splash");
        host.listen(splash, "splash", SPLASH_EVENTS);
        host.call(splash, "load", "demo_splash", 3);
        host.run(3500);

        job("splash module: ZjSplashModule.create with a ZjSplash, 2 s");
        WXModule splashModule = host.module("ZjSplashModule");
        host.listen(splashModule, "splashModule", SPLASH_EVENTS);
        // The module gets a second, fresh zj-splash component as the place to show the ad, with a
        // duration of 2.
        host.call(splashModule, "create", "demo_splash", host.component("zj-splash"), 2);
        host.run(2500);

        job("full-screen splash: AdUtils.loadSplash(6 args) through the proxy activity, 2 s");
        // Prints each listener event under the fullScreenSplash label; these lines go only to
        // stdout, not to Host.received.
        SplashAdListener fullScreen = new SplashAdListener() {
            private void print(String event) {
                System.out.println("  fullScreenSplash <- " + event);
            }

            public void onZjAdClicked() {
                print("onZjAdClicked");
            }

            public void onZjAdShow() {
                print("onZjAdShow");
            }

            public void onZjAdDismissed() {
                print("onZjAdDismissed");
            }

            public void onZjAdError(int code, String msg) {
                print("onZjAdError " + code + " " + msg);
            }

            public void onZjAdLoaded() {
                print("onZjAdLoaded");
            }

            public void onZjAdLoadTimeOut() {
                print("onZjAdLoadTimeOut");
            }

            public void onZjAdTickOver() {
                print("onZjAdTickOver");
            }
        };
        AdUtils.instance().loadSplash(page, null, fullScreen, "demo_splash", 2, true);
        // loadSplash starts one activity from page, and that activity starts another. launchNext
        // is applied twice to reach the second one, which is then checked for finishing.
        Activity proxy = host.launchNext(host.launchNext(page));
        host.run(2500);
        System.out.println("  plug-in splash activity finished: " + proxy.isFinishing());

        job("banner: ZjBanner.load, a tap on the ad");
        WXComponent banner = host.component("zj-banner");
        host.listen(banner, "banner", AD_EVENTS);
        host.call(banner, "load", "demo_banner");
        host.run(200);
        // Banner and native express ads sit inside their components, so the tap searches the
        // component's host view rather than the whole window.
        host.tap(banner.getHostView(), "adstub");
        host.run(100);

        job("native express: ZjNativeExpress.load, then its close control");
        WXComponent express = host.component("zj-native-express");
        host.listen(express, "nativeExpress", AD_EVENTS);
        host.call(express, "load", "demo_express", true);
        host.run(200);
        host.tap(express.getHostView(), "adstub-close");
        host.run(100);

        job("feed full video: ZjFeedFull.load, a tap on the video");
        WXComponent feed = host.component("zj-feed-full");
        host.listen(feed, "feedFull", "onZjAdShow", "onZjAdClick", "onRenderSuccess", "onRenderFail", "onZjAdError");
        host.call(feed, "load", "demo_feed", 1, 320);
        host.run(200);
        host.tap(feed.getHostView(), "adstub");
        // Counted right after the tap, with no looper run in between.
        System.out.println("  ad views in the component: " + ((ViewGroup) feed.getHostView()).getChildCount());

        job("content: ZjContent.load, onPauseOrShow, resume");
        WXComponent content = host.component("zj-content");
        host.listen(content, "content", "onZjAdError");
        host.call(content, "load", "demo_content", "topic1");
        host.run(100);
        // The content page is found once by its tag and then checked again after it is hidden and
        // after resume.
        View page1 = content.getHostView().findViewWithTag("adstub-content");
        System.out.println("  content page shown: " + page1.isShown());
        host.call(content, "onPauseOrShow");
        host.run(100);
        System.out.println("  after onPauseOrShow, shown: " + page1.isShown());
        content.onActivityResume();
        host.run(100);
        System.out.println("  after resume, shown: " + page1.isShown());

        job("H5 game: ZjH5Module.loadH5, the page finishes 3 tasks, then back");
        WXModule h5 = host.module("ZjH5Module");
        host.listen(h5, "h5", H5_EVENTS);
        host.call(h5, "loadH5", "demo_game", "user1", "portrait", "slot1", 100);
        // loadH5 makes page start the game activity; launchNext builds that activity so its
        // WebView and bridges exist.
        Activity game = host.launchNext(page);
        WebView gameView = game.findViewById(R.id.gm_webView);
        System.out.println("  game page: " + shadowOf(gameView).getLastLoadedUrl());
        // Acts as the page's script, calling finishTasks on the ZjJSSdk bridge with a task name
        // and a count.
        pageCalls(gameView, "ZjJSSdk", "finishTasks", "daily", 3);
        host.run(100);
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.run(100);

        job("web component: ZjWebModule.load, the page reports a behaviour, destroy");
        WXComponent web = host.component("zj-web");
        host.listen(web, "web", H5_EVENTS);
        host.call(web, "load", "demo_web", "user1", "trade1", "{}", 30);
        // The zj-web component holds its WebView as the first child of its host view.
        WebView webView = (WebView) ((ViewGroup) web.getHostView()).getChildAt(0);
        System.out.println("  web page: " + shadowOf(webView).getLastLoadedUrl());
        pageCalls(webView, "ZjJSAppSdk", "userBehavior", "opened");
        host.run(100);
        web.destroy();
        // A bridge call after destroy shows in the trace whether the page can still reach the page
        // functions.
        pageCalls(webView, "ZjJSAppSdk", "userBehavior", "after destroy");
        host.run(100);

        job("AdUtils.gotoActivity(\"com.zj.zjsdk.ZjGameActivity\")");
        AdUtils.instance().gotoActivity(page, "com.zj.zjsdk.ZjGameActivity");
        Activity opened = host.launchNext(page);
        System.out.println("  opened " + opened.getClass().getSimpleName() + " with the game page " + shadowOf((WebView) opened.findViewById(R.id.gm_webView)).getLastLoadedUrl());

        job("AdUtils.getDeviceId");
        System.out.println("  device id: " + AdUtils.instance().getDeviceId(page));

        // Lets pending event reports complete before the server's record is read.
        host.run(500);
        int signed = 0;
        for (SdkServer.Request request : server.received("/api/app/event")) {
            // Counts the reports that the server marked as correctly signed.
            signed += request.signed ? 1 : 0;
        }
        System.out.println("== event reports the server received: " + server.received("/api/app/event").size() + ", correctly signed: " + signed);

        job("killAppProcess");
        // As the last step this ends the process, so nothing after it runs.
        host.call(zj, "killAppProcess");
    }
}
