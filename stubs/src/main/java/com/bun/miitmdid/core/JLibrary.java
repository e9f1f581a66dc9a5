package com.bun.miitmdid.core;

import android.content.Context;

/**
 * Stand-in for the MSA device-id SDK's library entry (no such device service here): it has
 * nothing to load.
 */
public final class JLibrary {
    public static void InitEntry(Context context) {
    }
}
