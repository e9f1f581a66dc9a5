/*
 * Static entry points into the SDK. init restores cached device identifiers from PreferenceStore
 * into DeviceIdHolder and refreshes mdId. It then starts the MSA identifier library with the
 * holder as callback, fills SdkCore with context, app id and allowed platforms, copies the app id
 * into the manager and starts SdkCore's InitTask. addDrawCount builds a signed DrawCountRequest
 * and runs it. sdkManager returns the ZjSdkManager singleton.
 */
package com.zj.zjsdk;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.zj.zjsdk.adapter.request.DrawCountRequest;
import com.zj.zjsdk.core.DeviceId.ZjDeviceId;
import com.zj.zjsdk.core.DeviceId.DeviceIdHolder;
import com.zj.zjsdk.core.PreferenceStore;
import com.zj.zjsdk.core.net.HttpTask;
import com.zj.zjsdk.core.SdkCore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ZjSdk {
    public static final String SDKVER = "2242";

    public interface DrawCountListener {

    }

    public static void addDrawCount(String appID, String userId, String codeNo, final DrawCountListener drawCountListener) {
        DrawCountRequest request = new DrawCountRequest(appID, userId, codeNo, new HttpTask.HttpTaskParams() {
            @Override
            public void onResult(JSONObject data, String message) {
                if (data != null) {
                    try {
                        data.getInt("code");
                        data.getString("data");
                    } catch (Exception ex) {
                    }
                }
            }
        });

        Map<String, String> params = new HashMap<String, String>();
        params.put("app_key", request.appKey);
        params.put("user_id", request.userId);
        params.put("code_no", request.codeNo);

        try {
            Log.d("test","sign.formatmap.formatmap="+DrawCountRequest.formatMap(params));
            // The signature covers appKey concatenated with userId only; code_no is sent but not
            // signed.
            String sign = DrawCountRequest.sign(request.appKey + request.userId);
            params.put("secret", sign);

            request.execute(params);
        } catch (Exception ex) {
        }

    }

    public static ZjSdkManager sdkManager() {
        return ZjSdkManager.instance();
    }

    public static void setIsDebug(boolean isDebug) {
        SdkCore.setDebug(isDebug);

    }

    public static void init(Context context, String appID) {
        // Passes null for the allowed platforms.
        ZjSdk.init(context, appID, null);
    }

    public static void init(Context context, String appID, String[] allowedOAPlatforms) {
        DeviceIdHolder idGetter = DeviceIdHolder.getInstance();
        // The holder's context is replaced only by a non-null context, but PreferenceStore is
        // given the argument as is.
        if (context != null) {
            idGetter.context = context;
        }
        PreferenceStore settings = PreferenceStore.getInstance(context);
        // Cached ids are restored only after the "hasMdIdLoad" flag has been saved.
        if (settings.getBoolean("hasMdIdLoad")) {
            idGetter.oaId = settings.getString("oaId");
            idGetter.vaId = settings.getString("vaId");
            idGetter.aaId = settings.getString("aaId");
            idGetter.mdId = settings.getString("mdId");
        }


        // mdId is recomputed and persisted every time, overriding the cached value restored above.
        idGetter.mdId = ZjDeviceId.getMdId(context);
        settings.putString("mdId", idGetter.mdId);

        try {
            // InitEntry runs before MdidSdkHelper.InitSdk; a failure is printed and initialisation
            // continues.
            JLibrary.InitEntry(context);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // 初始化移动安全联盟(MSA)设备标识SDK
        int errCode = MdidSdkHelper.InitSdk(context, true, idGetter);
        // errCode is only logged, and the rest of init runs whatever it returns.
        Log.d(idGetter.getClass().getSimpleName(), "return value: " + errCode);

        SdkCore sdkCore = SdkCore.getInstance();
        sdkCore.context = context;
        sdkCore.appId = appID;
        sdkCore.allowedPlatforms = allowedOAPlatforms;
        sdkManager().appID = appID;
        // InitTask is an inner class, so it needs the sdkCore instance, and it starts only after
        // all its fields are filled.
        sdkCore.new InitTask(sdkCore, context).execute();
    }
}
