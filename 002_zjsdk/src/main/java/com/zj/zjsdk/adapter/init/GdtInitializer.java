/*
 * Initializes the ad SDK's singleton manager with the app id from the JSON config. It returns
 * false if the context or config is missing, if the id is null, or if any exception is thrown. If
 * the manager is already initialized with the same app id, it returns true without initializing
 * again. Otherwise it turns on multi-process mode and then initializes.
 */
package com.zj.zjsdk.adapter.init;

import android.content.Context;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.status.APPStatus;
import com.zj.zjsdk.adapter.core.AbstractSdkInitAdapter;

import org.json.JSONObject;

public class GdtInitializer extends AbstractSdkInitAdapter {
    private static final String TAG = GdtInitializer.class.getSimpleName();

    public GdtInitializer(Context context, JSONObject jsonObject) {
        super(context, jsonObject);
    }

    @Override
    public final boolean init() {
        if (context == null || config == null) {
            return false;
        }
        try {
            String appId = config.getString("appId");
            if (appId == null) {
                return false;
            }
            GDTADManager instance = GDTADManager.getInstance();
            APPStatus appStatus = instance.getAppStatus();
            // Repeated calls with an unchanged appId return here, so initWith is skipped for them.
            if (instance.isInitialized()&& appStatus.getAPPID().equals(appId)) {
                return true;
            }
            MultiProcessFlag.setMultiProcess(true);
            instance.initWith(context, appId);
            return true;
        } catch (Exception e) {
            // JSON lookup failures and SDK exceptions both come back only as false; no detail is
            // kept.
            return false;
        }
    }
}
