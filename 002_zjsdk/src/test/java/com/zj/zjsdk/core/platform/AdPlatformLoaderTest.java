/*
 * Checks that loadPlatforms returns false for a null array or for an entry with no platform key,
 * and that it skips an unknown platform name yet still returns true.
 */
package com.zj.zjsdk.core.platform;

import com.qq.e.comm.managers.GDTADManager;
import com.zj.zjsdk.SdkTestBase;

import org.json.JSONArray;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AdPlatformLoaderTest extends SdkTestBase {

    @Test
    public void unknownPlatformsAreSkippedAnEntryWithoutPlatformFails() throws Exception {
        assertFalse(AdPlatformLoader.loadPlatforms(null, activity));
        assertTrue(AdPlatformLoader.loadPlatforms(new JSONArray(
                "[{\"platform\":\"zz\",\"appId\":\"1\"},{\"platform\":\"gdt\",\"appId\":\"g42\"}]"), activity));
        // Reading the app id back shows that the gdt entry after the skipped one was still
        // applied.
        assertEquals("g42", GDTADManager.getInstance().getAppStatus().getAPPID());
        assertFalse(AdPlatformLoader.loadPlatforms(new JSONArray("[{\"appId\":\"1\"}]"), activity));
    }
}
