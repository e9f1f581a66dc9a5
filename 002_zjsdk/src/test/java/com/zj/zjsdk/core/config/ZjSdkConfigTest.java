/*
 * Checks ZjSdkConfig's ad selection and its per-ad-id limits. Each test gets a config from the
 * config helper, which loads it and then feeds requestTaskResult a JSON answer with no platforms
 * and the given ads array. The tests then call getAdConfig, addAdIdLimit and isAdIdValid, and read
 * the stored limit rules back from PreferenceStore.
 */
package com.zj.zjsdk.core.config;

import com.zj.zjsdk.SdkTestBase;
import com.zj.zjsdk.core.PreferenceStore;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ZjSdkConfigTest extends SdkTestBase {

    private ZjSdkConfig config(String ads) throws Exception {
        ZjSdkConfig config = ZjSdkConfig.instance();
        config.load(activity, "x", null);
        // The ads text is spliced into the JSON as it is, so callers pass a JSON array literal
        // such as "[]".
        config.requestTaskResult(new JSONObject("{\"platforms\":[],\"ads\":" + ads + "}"), null);
        return config;
    }

    private static String item(String adId, String params) {
        return "{\"adId\":\"" + adId + "\",\"platform\":\"gdt\",\"params\":" + params + "}";
    }

    @Test
    public void weightedPickSingleItemAndMissingType() throws Exception {
        ZjSdkConfig config = config("[{\"zj_adID\":\"w\",\"type\":\"Banner\",\"items\":[" + item("zero", "{\"weight\":0}")
                + "," + item("five", "{\"weight\":5}") + "]},{\"zj_adID\":\"s\",\"type\":\"Banner\",\"items\":[" + item("one", "{}") + "]}]");
        // With weights 0 and 5, thirty picks that all return "five" show that a zero-weight item
        // is never chosen.
        for (int i = 0; i < 30; i++) {
            assertEquals("five", config.getAdConfig("w", "Banner").adId);
        }
        assertEquals("one", config.getAdConfig("s", "Banner").adId);
        // Slot "s" exists only for Banner, so asking for another type gives null.
        assertNull(config.getAdConfig("s", "Interstitial"));
    }

    @Test
    public void afterAFailedIdTheNextUsableItemIsPickedAndMovedLast() throws Exception {
        ZjSdkConfig config = config("[{\"zj_adID\":\"r\",\"type\":\"Banner\",\"items\":["
                + item("A", "{}") + "," + item("B", "{}") + "," + item("C", "{}") + "]}]");
        // Expected trace with A as the failed id: from [A,B,C], B is picked and moved last, giving
        // [A,C,B]. Then C is picked, giving [A,B,C]. Once B is limited, C is the only usable item.
        // Once C is limited too, nothing is left.
        assertEquals("B", config.getAdConfig("r", "Banner", "A", "gdt").adId);
        assertEquals("C", config.getAdConfig("r", "Banner", "A", "gdt").adId);
        config.addAdIdLimit("B", 5004, 0);
        assertEquals("C", config.getAdConfig("r", "Banner", "A", "gdt").adId);
        config.addAdIdLimit("C", 5004, 0);
        assertNull(config.getAdConfig("r", "Banner", "A", "gdt"));
    }

    @Test
    public void limitDeadlinesAndValidity() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // Pins the default zone so that the midnight computed below doesn't depend on the
        // machine's zone; the finally block restores the original zone.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        try {
            PreferenceStore.getInstance(activity).putString("ZJ_AdIDLimitRules", "{\"old\":1000}");
            ZjSdkConfig config = config("[]");
            Calendar midnight = Calendar.getInstance();
            // Hour 24 rolls over to 00:00 of the next day, which is the coming midnight.
            midnight.set(Calendar.HOUR_OF_DAY, 24);
            midnight.set(Calendar.MINUTE, 0);
            midnight.set(Calendar.SECOND, 0);
            midnight.set(Calendar.MILLISECOND, 0);
            long now = System.currentTimeMillis();
            config.addAdIdLimit("a5004", 5004, 0);
            config.addAdIdLimit("a6000", 6000, 102006);
            config.addAdIdLimit("a5005", 5005, 0);
            config.addAdIdLimit("a40020", 40020, 0);
            config.addAdIdLimit("a6001", 6000, 1);
            JSONObject rules = new JSONObject(PreferenceStore.getInstance(activity).getString("ZJ_AdIDLimitRules"));
            // 300000 ms is five minutes; the 1000 ms delta allows for the config reading the clock
            // a little after now.
            assertEquals(now + 300000, rules.getLong("a5004"), 1000);
            assertEquals(now + 300000, rules.getLong("a6000"), 1000);
            // Expected deadlines: 5005 gives midnight plus 1800000 ms (30 min) and 40020 gives
            // midnight exactly. Code 6000 with 1 gives 86400000 ms (24 h), while 6000 with 102006
            // gives five minutes, so the third argument changes the rule.
            assertEquals(midnight.getTimeInMillis() + 1800000, rules.getLong("a5005"));
            assertEquals(midnight.getTimeInMillis(), rules.getLong("a40020"));
            assertEquals(now + 86400000, rules.getLong("a6001"), 1000);
            assertFalse(config.isAdIdValid("a5004"));
            assertTrue(config.isAdIdValid("unknown"));
            // "old" has a stored deadline 1000 ms after the epoch, long past, so it counts as
            // valid again.
            assertTrue(config.isAdIdValid("old"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
