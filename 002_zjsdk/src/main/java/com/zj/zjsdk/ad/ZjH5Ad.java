/*
 * Starts an H5 game for an ad slot: it looks up the slot's H5AD config, logs a start event and
 * hands the config's ad id to ZjSdkManager.playGame; without a usable config it only shows a
 * toast.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.zj.zjsdk.ZjH5ContentListener;
import com.zj.zjsdk.ZjSdkManager;
import com.zj.zjsdk.ZjUser;
import com.zj.zjsdk.adapter.core.BaseH5Ad;
import com.zj.zjsdk.adapter.request.AdLog;
import com.zj.zjsdk.adapter.request.AdLogImpl;
import com.zj.zjsdk.core.config.ZjSdkConfig;

/**
 * H5 游戏广告：广告位的 H5AD 配置给出游戏地址，游戏在 ZjGameActivity 中打开
 */
public class ZjH5Ad extends BaseH5Ad {

    private static final String TAG = ZjH5Ad.class.getSimpleName();

    public ZjH5Ad(Activity activity, ZjUser zjUser, ZjH5ContentListener adListener, String posId) {
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, "H5AD");
        // Both the lookup type and the platform must be H5AD; a slot configured for another
        // platform counts as missing.
        if (adConfig != null && adConfig.isValid() && adConfig.platform.equals("H5AD")) {
            Log.i(TAG, adConfig.adId);
            AdLog adLog = new AdLogImpl(adConfig.platform, posId);
            adLog.adType = "H5";
            // The log carries the slot id, while adConfig.adId goes to playGame.
            adLog.adId = posId;
            adLog.setEventMessage("Event_Start", "onZjAdStart");
            onZjPushLog(adLog);
            ZjSdkManager.instance().playGame(activity, adListener, zjUser, adConfig.adId, posId);
        } else {
            // No listener callback fires on this path, so the host learns nothing beyond the
            // toast.
            Toast.makeText(activity, "未找到广告位", Toast.LENGTH_SHORT).show();
        }
    }
}
