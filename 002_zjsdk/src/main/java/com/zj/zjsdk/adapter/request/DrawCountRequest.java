package com.zj.zjsdk.adapter.request;

import com.zj.zjsdk.core.net.HttpTask;

import java.util.Map;

/**
 * Adds a draw to a user's count on the server. The secret is the md5+sha256 sign of app key and
 * user id, made as the event reports sign their form.
 */
public final class DrawCountRequest extends HttpTask {
    private static final String DRAW_COUNT_URL = "http://api.adsdk.example/api/app/drawCount";

    public String appKey;
    public String userId;
    public String codeNo;

    public DrawCountRequest(String appKey, String userId, String codeNo, HttpTaskParams params) {
        super(params, DRAW_COUNT_URL);
        this.appKey = appKey;
        this.userId = userId;
        this.codeNo = codeNo;
    }

    public static String formatMap(Map<String, String> map) {
        return EventReporter.formatMap(map);
    }

    public static String sign(String source) {
        return EventReporter.sha256(EventReporter.md5(source));
    }
}
