package com.zj.zjsdk.core.config;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Reads the stored ad id limits: ad id to the deadline in epoch ms.
 */
public final class AdIdLimitParser {

    /**
     * A null object, or an entry that is not a number, gives no entry.
     */
    public static HashMap<String, Long> parse(JSONObject object) {
        HashMap<String, Long> rules = new HashMap<>();
        if (object == null) {
            return rules;
        }
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            long deadline = object.optLong(key, -1);
            if (deadline != -1) {
                rules.put(key, deadline);
            }
        }
        return rules;
    }
}
