package com.zj.zjsdk.core.DeviceId;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.zj.zjsdk.core.PreferenceStore;

/**
 * Holds the device ids that the config request sends. The MSA device-id SDK hands the ids here;
 * they are stored so that the next start has them before the SDK answers.
 */
public final class DeviceIdHolder implements MdidSdkHelper.IdsListener {
    private static DeviceIdHolder instance = null;

    public Context context;
    public String mdId;
    public String oaId;
    public String vaId;
    public String aaId;

    public static DeviceIdHolder getInstance() {
        if (instance == null) {
            instance = new DeviceIdHolder();
        }
        return instance;
    }

    @Override
    public void onIds(boolean isSupport, String oaid, String vaid, String aaid) {
        if (!isSupport) {
            return;
        }
        oaId = oaid;
        vaId = vaid;
        aaId = aaid;
        if (context != null) {
            PreferenceStore store = PreferenceStore.getInstance(context);
            store.putString("oaId", oaId);
            store.putString("vaId", vaId);
            store.putString("aaId", aaId);
            store.getPreferences(context).edit().putBoolean("hasMdIdLoad", true).commit();
        }
    }
}
