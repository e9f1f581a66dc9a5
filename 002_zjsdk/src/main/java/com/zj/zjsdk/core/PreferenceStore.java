/*
 * Process-wide wrapper over the "HZ_ZJ_Config" SharedPreferences file for reading and writing
 * string and boolean settings. getInstance keeps the context from its first call. Every accessor
 * opens the preferences through getPreferences with that stored context.
 */
package com.zj.zjsdk.core;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore {
    private static PreferenceStore instance = null;
    private SharedPreferences preferences;
    public Context context;

    private PreferenceStore(Context c) {
        this.context = c;
    }

    public static PreferenceStore getInstance(Context c) {
        if (instance == null) {
            // Later calls return this same instance and ignore the context they pass.
            instance = new PreferenceStore(c);
        }
        return instance;
    }

    public final SharedPreferences getPreferences(Context context) {
        // Preferences are opened once and cached. With a null context, null is returned and
        // opening is retried on the next call.
        if (this.preferences == null && context != null) {
            try {
                this.preferences = context.getSharedPreferences("HZ_ZJ_Config", Context.MODE_PRIVATE);
            } catch (Exception e) {
                preferences = null;
            }
        }

        return this.preferences;
    }

    public final String getString(String name) {
        SharedPreferences sp = getPreferences(this.context);
        String result = null;
        try {
            // Returns "" for a missing key. Returns null when the preferences could not be opened,
            // because the call on a null reference throws and is caught.
            result = sp.getString(name, "");
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    public final void putString(String key, String value) {
        if (key != null) {
            SharedPreferences.Editor editor = this.getPreferences(context).edit();
            // A null value is stored as "". commit writes synchronously before returning.
            editor.putString(key, value == null ? "" : value);
            editor.commit();
        }
    }

    public final boolean getBoolean(String key) {
        boolean result = false;
        SharedPreferences sp = getPreferences(this.context);
        try {
            // Returns false both for a missing key and when the preferences are unavailable.
            result = sp.getBoolean(key, false);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }
}
