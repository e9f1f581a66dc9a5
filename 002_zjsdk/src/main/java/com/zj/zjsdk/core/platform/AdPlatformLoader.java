/*
 * Initializes ad network SDKs from a JSON array of platform entries. loadPlatforms reads each
 * object's "platform" string, builds the matching init adapter with the whole object, and calls
 * init on it. getInstance is a separate lazy singleton that this static method does not use.
 */
package com.zj.zjsdk.core.platform;

import android.content.Context;

import com.zj.zjsdk.adapter.baidu.BaiduSdkInitAdapter;
import com.zj.zjsdk.adapter.bmh.BmhPlatformAd;
import com.zj.zjsdk.adapter.init.GdtInitializer;
import com.zj.zjsdk.kuaishou.KsSdkInitAdapter;
import com.zj.zjsdk.rewardvideo.TtPlatformAd;
import com.zj.zjsdk.adapter.core.AbstractSdkInitAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdPlatformLoader {
    private static AdPlatformLoader instance = null;

    private AdPlatformLoader() {
    }

    public static AdPlatformLoader getInstance() {
        if (instance == null) {
            instance = new AdPlatformLoader();
        }

        return instance;
    }

    public static boolean loadPlatforms(JSONArray array, Context context) {
        boolean suc = false;
        if (array != null) {
            int i = 0;

            while(i < array.length()) {
                try {
                    JSONObject obj = array.getJSONObject(i);
                    String platform = obj.getString("platform");
                    AbstractSdkInitAdapter platformAd = null;
                    // Matching is exact and case-sensitive; an unknown platform is skipped without
                    // error.
                    if ("gdt".equals(platform)) {
                        platformAd = new GdtInitializer(context, obj);
                    } else if ("TT".equals(platform)) {
                        platformAd = new TtPlatformAd(context, obj);
                    } else if ("ks".equals(platform)) {
                        platformAd = new KsSdkInitAdapter(context, obj);
                    } else if ("BD".equals(platform)) {
                        platformAd = new BaiduSdkInitAdapter(context, obj);
                    } else if ("BMH".equals(platform)) {
                        platformAd = new BmhPlatformAd(context, obj);
                    }

                    if (platformAd != null) {
                        platformAd.init();
                    }

                    // Example: entries "gdt", "xyz" and "TT" initialize GDT, skip "xyz",
                    // initialize TT, and return true.
                    ++i;
                } catch (Exception e) {
                    // Any exception, such as a missing "platform" key or a failing init, stops the
                    // loop and returns false. Entries processed before it stay initialized.
                    return suc;
                }
            }

            suc = true;
        }

        // A null array returns false; an empty array returns true.
        return suc;
    }
}
