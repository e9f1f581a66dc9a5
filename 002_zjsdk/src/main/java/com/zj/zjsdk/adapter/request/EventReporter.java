/*
 * Posts one ad event to the analytics endpoint as signed parameters. report copies fields from an
 * AdLog and the SDK config into a flat map. formatMap turns that map into a URL-encoded query
 * string sorted by key, and md5 then sha256 hash the string into hex. The result is added as
 * "sign" before HttpTask.execute sends the map. The signature is computed before "sign" is added,
 * so it covers every other parameter.
 */
package com.zj.zjsdk.adapter.request;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.core.net.HttpTask;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EventReporter extends HttpTask {
    private static final String ANALYTICS_EVENT_URL = "http://events.adsdk.example/api/app/event";

    public EventReporter(HttpTask.HttpTaskParams params) {
        super(params, ANALYTICS_EVENT_URL);
    }

    /**
     * md5+sha256 签名后上报事件
     * 
     * @param adLog
     */
    public final void report(AdLog adLog) {
        // adLog.eventObj must first be set by setEvent or setEventMessage. Its fields are read
        // outside the try block, so a null eventObj throws to the caller.
        Map<String, String> map = new HashMap<>();
        map.put("zjad_id", adLog.adId);
        map.put("ad_type", adLog.adType);
        map.put("zj_pm", adLog.pm);
        map.put("zj_pm_id", adLog.pmId);
        map.put("zj_id", ZjSdkConfig.instance().zj_appId);
        map.put("event", adLog.eventObj.eventName);
        map.put("message", adLog.eventObj.message);
        map.put("trade_id", adLog.tradeId);
        map.put("zj_sdkver", ZjSdk.SDKVER);
        // user_id is added, and therefore signed, only when it is non-empty.
        if (!TextUtils.isEmpty(adLog.userId)) {
            map.put("user_id", adLog.userId);
        }
        Log.d("test", "sign.formatmap.log=" + adLog.toString());
        try {
            String formatmap = formatMap(map);
            String md5format = md5(formatmap);
            Log.d("test", "sign.formatmap=" + formatmap);
            Log.d("test", "sign.formatmap.md5=" + md5format);
            String sha256format = sha256(md5format);
            Log.d("test", "sign.formatmap.sign=" + sha256format);
            // The sign is the hex SHA-256 of the hex MD5 text, not of the raw digest bytes.
            map.put("sign", sha256format);

            execute(map);
        } catch (Exception e) {
            // Any exception thrown while signing or executing drops the event without notifying
            // the caller.
            return;
        }
    }

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * 十六进制转换
     * 
     * @param bts
     * @return
     */
    private static String toHex(byte[] bts) {
        StringBuffer md5StrBuff = new StringBuffer();
        for (int i = 0; i < bts.length; i++) {
            // Masking with 255 makes the byte unsigned, and single-digit results are padded. Byte
            // -1 gives "ff" and byte 10 gives "0a"; the output is lowercase.
            String tmp = Integer.toHexString(255 & bts[i]);
            if (tmp.length() == 1) {
                md5StrBuff.append("0").append(tmp);
            } else {
                md5StrBuff.append(tmp);
            }
        }
        return md5StrBuff.toString();
    }

    /**
     * md5 加密
     * 
     * @param source
     * @return
     */
    static String md5(String source) {
        String str = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(source.getBytes("UTF-8"));
            byte[] md5Bytes = md5.digest();
            str = toHex(md5Bytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure returns the empty string. That includes a null source, because the resulting
        // NullPointerException is caught as well.
        return str;
    }

    /**
     * SHA-256 加密
     * 
     * @param strText
     * @return
     */
    static String sha256(String strText) {
        String strResult = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(strText.getBytes("UTF-8"));
            strResult = toHex(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Follows the same failure rule as md5 and returns an empty string on error.
        return strResult;
    }

    /**
     * 格式化请求参数
     * 
     * @param map
     * @return
     */
    @SuppressLint("NewApi")
    static String formatMap(Map<String, String> map) {
        String formatData = null;
        try {
            List<Map.Entry<String, String>> infoIds =
                    new ArrayList<Map.Entry<String, String>>(map.entrySet());
            // 按键升序排序
            Collections.sort(infoIds, new Comparator<Map.Entry<String, String>>() {
                // Keys sort by String.compareTo, that is by UTF-16 code unit. "zj_pm" precedes
                // "zj_pm_id" because it is a prefix of it, and "zj_sdkver" precedes "zjad_id"
                // because '_' (95) is below 'a' (97).
                public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                    return o1.getKey().compareTo(o2.getKey());
                }
            });
            // 构造URL 键值对的格式
            StringBuilder buf = new StringBuilder();
            for (Map.Entry<String, String> item : infoIds) {
                // Entries with an empty key are left out of the signed string, but they stay in
                // the map that is sent.
                if (!TextUtils.isEmpty(item.getKey())) {
                    String key = item.getKey();
                    String val = item.getValue();
                    // A null value is signed as the empty value that the request sends.
                    buf.append(key + "=" + URLEncoder.encode(val == null ? "" : val, "utf-8"));
                    buf.append("&");
                }
            }
            // For example, {b="x y", a="1"} formats as "a=1&b=x+y", because URLEncoder writes a
            // space as '+'.
            formatData = buf.toString();
            if (!formatData.isEmpty()) {
                // Drops the trailing '&'. An empty map yields an empty string.
                formatData = formatData.substring(0, formatData.length() - 1);
            }

        } catch (Exception e) {
            Log.d("test", "sign.formatmap.e=" + e.toString());
            return null;
        }
        return formatData;

    }
}
