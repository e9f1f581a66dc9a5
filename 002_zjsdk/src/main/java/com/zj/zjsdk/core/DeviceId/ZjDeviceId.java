package com.zj.zjsdk.core.DeviceId;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * The device's own ids: its Android id, and the md id made from it.
 */
public final class ZjDeviceId {

    /**
     * The Android id; where the device has none, an id made once and kept in the app's preferences.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.isEmpty()) {
            id = context.getSharedPreferences("HZ_ZJ_Config", 0).getString("zj_device_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                context.getSharedPreferences("HZ_ZJ_Config", 0).edit().putString("zj_device_id", id).commit();
            }
        }
        return id;
    }

    /**
     * MD5 of the device id and model, in hex.
     */
    public static String getMdId(Context context) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((getDeviceId(context) + Build.MODEL).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 255));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
