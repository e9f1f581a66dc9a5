package com.zj.zjsdk.core;

import android.content.Context;
import android.util.Log;

import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.core.platform.AdPlatformLoader;

import org.json.JSONArray;

/**
 * The SDK's state after ZjSdk.init: context, app id, and the init task that fetches the config and
 * initialises the configured platforms.
 */
public final class SdkCore {
    private static SdkCore instance = null;

    public Context context;
    public String appId;
    public String[] allowedPlatforms;

    private SdkCore() {
    }

    public static SdkCore getInstance() {
        if (instance == null) {
            instance = new SdkCore();
        }
        return instance;
    }

    public static void setDebug(boolean isDebug) {
        ZjSdkConfig.isDebug = isDebug;
    }

    /**
     * Called by every ad before it reads its slot: when the platforms have not been initialised yet,
     * those of the stored config are.
     */
    public static void init() {
        SdkCore core = getInstance();
        if (!ZjSdkConfig.hasInit && core.context != null) {
            ZjSdkConfig.hasInit = AdPlatformLoader.loadPlatforms(ZjSdkConfig.instance().getPlatforms(), core.context);
        }
    }

    /**
     * Fetches the config of the app id and, once its platforms are known, initialises them.
     */
    public final class InitTask implements ZjSdkConfig.ConfigListener {
        private final SdkCore core;
        private final Context context;

        public InitTask(SdkCore core, Context context) {
            this.core = core;
            this.context = context;
        }

        public void execute() {
            ZjSdkConfig.instance().load(context, core.appId, this);
        }

        @Override
        public void onPlatformsReady(JSONArray platforms) {
            ZjSdkConfig.hasInit = AdPlatformLoader.loadPlatforms(platforms, context);
            Log.d("test", "SdkCore.onPlatformsReady.hasInit=" + ZjSdkConfig.hasInit);
        }
    }
}
