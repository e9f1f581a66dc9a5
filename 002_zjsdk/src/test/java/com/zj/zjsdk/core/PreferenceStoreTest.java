/*
 * Checks PreferenceStore's defaults and singleton behaviour. A missing key reads as an empty
 * string or false, and putting null stores a key that reads back empty. getInstance returns the
 * first instance and keeps the first context, even when called later with the application.
 */
package com.zj.zjsdk.core;

import com.zj.zjsdk.SdkTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class PreferenceStoreTest extends SdkTestBase {

    @Test
    public void missingReadsEmptyNullStoresEmptyFirstContextKept() {
        PreferenceStore store = PreferenceStore.getInstance(activity);
        assertEquals("", store.getString("missing"));
        assertFalse(store.getBoolean("missing"));
        store.putString("k", null);
        assertTrue(store.getPreferences(activity).contains("k"));
        assertEquals("", store.getString("k"));
        assertSame(store, PreferenceStore.getInstance(RuntimeEnvironment.getApplication()));
        assertSame(activity, store.context);
    }
}
