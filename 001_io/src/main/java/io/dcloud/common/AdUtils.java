/*
 * Wraps an ad SDK that lives in a separate dex file shipped in the app's assets. loadPluginApk
 * copies that file into the cache directory and builds a class loader and a Resources object over
 * it. getSdkPlug then creates a named class from that loader and keeps it as the ZjAdSdkPlug
 * implementation. Each ad method forwards to that object inside a try block, so failures,
 * including a missing plugin, are logged, and most load calls report them to their listener.
 * startInit or loadPluginApk must run before any ad call, because getSdkPlug needs the class
 * loader.
 */
package io.dcloud.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.Log;
import android.view.ViewGroup;

import dalvik.system.DexClassLoader;

import io.dcloud.common.ads.BannerAdListener;
import io.dcloud.common.ads.ContentListAdListener;
import io.dcloud.common.ads.FeedFullAdListener;
import io.dcloud.common.ads.H5ContentAdListener;
import io.dcloud.common.ads.InterstitalAdListener;
import io.dcloud.common.ads.NativeExpressAdListener;
import io.dcloud.common.ads.RewardVideoAdListener;
import io.dcloud.common.ads.SplashAdListener;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;

public class AdUtils {
    /**
     * Single shared instance, created lazily by instance().
     */
    public static AdUtils adUtils;
    /**
     * Set by loadPluginApk and null until then; getSdkPlug cannot load anything while it is null.
     */
    DexClassLoader classLoader = null;
    private PackageInfo packageInfo;
    /**
     * Cached plugin object, filled by the first getSdkPlug call that succeeds.
     */
    public ZjAdSdkPlug zjAdSdkPlug = null;
    private Resources resources;

    /**
     * Double-checked creation: the unlocked check skips the lock once the instance exists, and the
     * second check under the class lock stops two threads from each creating one.
     */
    public static AdUtils instance() {
        if (adUtils == null) {
            synchronized (AdUtils.class) {
                if (adUtils == null) {
                    adUtils = new AdUtils();
                }
            }
        }
        return adUtils;
    }

    /**
     * Loads and instantiates the plugin's entry class once, then returns the cached object. If the
     * class loader is null, the class is missing, or the object does not implement ZjAdSdkPlug,
     * this returns null and the next call tries again. Callers then hit a NullPointerException,
     * which their own catch blocks absorb.
     */
    public ZjAdSdkPlug getSdkPlug() {
        if (zjAdSdkPlug == null) {
            try {
                Class<?> aClass = classLoader.loadClass("com.zj.zjsdk.plug.ZjsdkInitPlug");
                Object instance = aClass.newInstance();
                Log.d("main", "newInstance instanceof ZjAdSdkPlug111=" +instance.toString());
                // Only an object implementing the host's ZjAdSdkPlug is kept; otherwise the field
                // stays null.
                if (instance instanceof ZjAdSdkPlug){
                    if (zjAdSdkPlug == null) {
                        zjAdSdkPlug = (ZjAdSdkPlug) instance;
                    }
                }else {
                    Log.d("main", "newInstance instanceof ZjAdSdkPlug" );
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return zjAdSdkPlug;
    }

    /**
     * Loading and init sit in separate try blocks, so a failed load is logged and init is still
     * attempted; without a plugin object that attempt fails and is logged too.
     */
    public void startInit(Context activity, String appID) {
        try {
            loadPluginApk(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            getSdkPlug().init(activity, appID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 加载插件apk
    public void loadPluginApk(Context activtiy) {
        // The dex file is reused from the cache directory when present and copied from assets only
        // when missing, so a changed asset is not picked up while an old copy remains.
        File fileRelease = FileUtils.getCacheDir(activtiy);
        Log.d("test", "loadDexClass.cacheFile=" + fileRelease.getAbsolutePath());
        String fileName = "zjsdk_dex2242.jar";
        String dexPath = fileRelease.getAbsolutePath() + File.separator + fileName;
        Log.d("test", "loadDexClass.internalPath=" + dexPath);
        File file = new File(dexPath);
        try {
            if (!file.exists()) {
                file.createNewFile();
                FileUtils.copyFiles(activtiy, "zjsdk_dex2242.jar", file);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("test", "loadDexClass.e=" + e.toString());
            // A partial copy would be reused as it is, so it goes and the next load copies again.
            file.delete();
        }
        // Built even if the copy failed. The cache directory doubles as the optimized-output
        // directory, and the host's loader is the parent, so host types such as ZjAdSdkPlug and
        // the listeners resolve from the host.
        classLoader = new DexClassLoader(dexPath, fileRelease.getAbsolutePath(), null, activtiy.getClassLoader());
        try {
            // addAssetPath is reached by reflection to register the dex file's path as an asset
            // source; if any step throws, resources keeps its earlier value.
            AssetManager assetManager = AssetManager.class.newInstance();
            Method addAssetPath = assetManager.getClass().getDeclaredMethod("addAssetPath", String.class);
            addAssetPath.invoke(assetManager, dexPath);
            Resources superRes = activtiy.getResources();
            //必须new出新的Resources，不能直接用super的。因为前者创建的对象Resource对象里的assert是插件资源，而后者的assert是宿主的
            resources = new Resources(assetManager, superRes.getDisplayMetrics(), superRes.getConfiguration());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public DexClassLoader getDexClassLoader() {
        return classLoader;
    }

    /**
     * Shows the splash through the plugin straight into the given container; the overload with
     * isShowAdLogo goes through SplashUtils and a separate activity instead.
     */
    public void loadSplash(Activity activity, ViewGroup container, SplashAdListener listener, String adId, int waitSeconds) {
        try {
            getSdkPlug().loadSplash(activity, container, listener, adId, waitSeconds);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                // 10001 with a load-failed message is what the load wrappers report when the
                // plugin call throws, including when there is no plugin object.
                listener.onZjAdError(10001, "广告加载失败");
            }
        }
    }

    /**
     * Does not touch the plugin here: SplashUtils keeps the listener and starts SplashActivity
     * with these values.
     */
    public void loadSplash(Activity activity, ViewGroup container, SplashAdListener listener, String adId, int waitSeconds, boolean isShowAdLogo) {
        SplashUtils.instance().loadSplash(activity, container, listener, adId, waitSeconds, isShowAdLogo);
    }

    public void loadRewarVideo(Activity activity, String adId, String userID, String extraString, int waitSeconds, String customData, boolean isShowAdLogo, RewardVideoAdListener listener) {
        try {
            getSdkPlug().loadRewardVideoAd(activity, adId, userID, extraString, waitSeconds, customData, isShowAdLogo, listener);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onZjAdError(10001, "广告加载失败");
            }
        }
    }

    /**
     * Failures are only logged, since there is no listener here to tell.
     */
    public void showRewarVideo() {
        try {
            getSdkPlug().showRewardVideoAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadInterstital(Activity activity, String adId, InterstitalAdListener listener) {
        try {
            getSdkPlug().loadInterstitial(activity, adId, listener);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onZjAdError(10001, "广告加载失败");
            }
        }
    }

    public void loadBanner(Activity activity, ViewGroup container, String userID, BannerAdListener listener) {
        try {
            getSdkPlug().loadBanner(activity, container, userID, listener);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onZjAdError(10001, "广告加载失败");
            }
        }
    }

    /**
     * Unlike most load calls, failures here are only logged and the listener is not told.
     */
    public void loadH5(Activity activity, String adId, String appId, String token, String channel, int imageSize, H5ContentAdListener listener) {
        try {
            getSdkPlug().loadH5(activity, adId, appId, token, channel, imageSize, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadH5(Activity activity, String adId, String appId, String token, String channel, int imageSize, String imei, H5ContentAdListener listener) {
        try {
            getSdkPlug().loadH5(activity, adId, appId, token, channel, imageSize,imei, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string when the plugin is missing or throws; a null returned by the plugin
     * is passed through as is.
     */
    public String getDeviceId(Context context) {
        String id = "";
        try {
            id = getSdkPlug().getDeviceId(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    public void loadNativeExpress(Activity activity, ViewGroup container, String posId, int count, boolean showBottom, NativeExpressAdListener listener) {
        try {
            // Arguments are reordered to fit the plugin's signature: count fills its width slot
            // and posId moves to the end.
            getSdkPlug().loadNativeExpress(activity, container, count, showBottom, listener, posId);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onZjAdError(10001, "广告加载失败");
            }
        }
    }

    public void loadExpressFeed(Activity activity, ViewGroup viewGroup, String adID, int width, int height, FeedFullAdListener listener) {
        try {
            getSdkPlug().loadFeedFull(activity, viewGroup, adID, width, height, listener);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onZjAdError(10001, "广告加载失败");
            }
        }
    }

    public void loadContentList(Activity activity, ViewGroup viewGroup, String posId, String model, ContentListAdListener listener) {
        try {
            // The plugin takes the listener before posId and model.
            getSdkPlug().loadContentList(activity, viewGroup, listener, posId, model);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onZjAdError(10001, "广告加载失败");
            }
        }
    }

    public void onResumeContentAd() {
        try {
            getSdkPlug().onResumeContentAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onHideContentAd() {
        try {
            getSdkPlug().onHideContentAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * As with loadH5, failures are only logged and the listener is not told.
     */
    public void loadWebView(Activity activity, ViewGroup viewGroup, String posId, String token, String channel, String loginId, int versionCode, String model, H5ContentAdListener listener) {
        try {
            getSdkPlug().loadWebView(activity, viewGroup, posId, token, channel, loginId, versionCode, model, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onWebViewDestroy(Activity activity) {
        try {
            getSdkPlug().onWebViewDestroy(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens ZjBaseActivity with the given class name under the className extra, without going
     * through the plugin object.
     */
    public void gotoActivity(Context context, String from) {
        Intent intent = new Intent(context, ZjBaseActivity.class);
        intent.putExtra(PluginApkConst.TAG_CLASS_NAME, from);
        context.startActivity(intent);

    }
    /**
     * Plugin resources built by loadPluginApk, or null if they were never built.
     */
    public Resources getResources() {
        return resources;
    }
}
