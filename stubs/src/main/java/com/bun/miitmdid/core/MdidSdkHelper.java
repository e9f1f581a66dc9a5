package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

/**
 * Stand-in for the MSA device-id SDK (no manufacturer id service here): it makes the ids from the
 * device's Android id as such a service would scope them, the open id per device, the vendor id per
 * developer (here the package's first two parts) and the app id per app, and hands them to the
 * listener before it returns.
 */
public final class MdidSdkHelper {

    public interface IdsListener {
        void onIds(boolean isSupport, String oaid, String vaid, String aaid);
    }

    /**
     * Returns 0: the ids were delivered.
     */
    public static int InitSdk(Context context, boolean isLogOn, IdsListener listener) {
        String device = String.valueOf(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        String pkg = context.getPackageName();
        String[] parts = pkg.split("\\.");
        String vendor = parts.length > 1 ? parts[0] + "." + parts[1] : pkg;
        listener.onIds(true, id("oaid", device), id("vaid", device + vendor), id("aaid", device + pkg));
        return 0;
    }

    private static String id(String kind, String seed) {
        return UUID.nameUUIDFromBytes((kind + seed).getBytes()).toString();
    }
}
