package com.zj.zjsdk.core;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zj.zjsdk.ZjSdk;

/**
 * The app and SDK facts sent with the config request.
 */
public final class AppInfo {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getApplicationId(Context context) {
        return context.getApplicationInfo().packageName;
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /**
     * An empty string when the package manager does not know the app.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getSdkVersion() {
        return ZjSdk.SDKVER;
    }
}
