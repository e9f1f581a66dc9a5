/*
 * A process-wide singleton that bridges broadcast messages to the host app's ZjH5ContentListener.
 * onResume stores the listener and keeps one MessageReceiver registered against the latest
 * context, moving it when the context changes; onPause unregisters it and drops the listener. Each
 * JsBridgeListener callback forwards to the listener when one is set, and passes the stored ZjUser
 * where the listener expects a user. playGame calls onResume, remembers the user and starts
 * ZjBaseActivity with a bundle of user fields, url, ad id and appID, naming ZjGameActivity as the
 * class to run.
 */
package com.zj.zjsdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zj.zjsdk.core.receiver.MessageReceiver;
import com.zj.zjsdk.core.receiver.ReceiverRegistry;

import io.dcloud.common.ZjBaseActivity;

public class ZjSdkManager implements MessageReceiver.JsBridgeListener {

    private static final String TAG = ZjSdkManager.class.getSimpleName();
    /**
     * Null between onPause and the next onResume; callbacks then only log.
     */
    private ZjH5ContentListener sdkListener;
    private MessageReceiver msgBridge;
    private Context context;
    /**
     * Set by playGame and passed to listener callbacks that take a user.
     */
    private ZjUser user;
    /**
     * Filled by ZjSdk.init and sent to the game as appId.
     */
    public String appID;

    private static ZjSdkManager instance = null;

    private ZjSdkManager() {

    }

    public static ZjSdkManager instance() {
        // Created on the first call and then reused for the life of the process.
        if (instance == null)
            instance = new ZjSdkManager();
        return instance;
    }

    /**
     * 注册广播
     */
    private void registerBridge(Context context) {
        msgBridge = ReceiverRegistry.register(context, this);
    }

    /**
     *取消广播注册
     */
    private void unregisterBridge(Context context) {
        ReceiverRegistry.unregister(context, msgBridge);
        msgBridge = null;
    }

    /**
     * 开始对局后对广播参数的接收
     * @param context
     * @param sdkListener 广播监听器
     */
    public void onResume(Context context, ZjH5ContentListener sdkListener) {
        this.sdkListener = sdkListener;
        // For the same context a receiver is registered only if none exists; for a new context the
        // old registration is removed first, so only one receiver stays live.
        if (this.context == context) {
            if (msgBridge == null)
                registerBridge(context);
        } else {
            if (this.context != null && msgBridge != null) {
                unregisterBridge(this.context);
            }

            this.context = context;
            registerBridge(context);
        }
    }

    public void onPause(Context context) {
        // Unregisters against the stored context, not the argument.
        unregisterBridge(this.context);
        this.sdkListener = null;
    }

    /**
     * 广播接收
     */
    @Override
    public void onFinishTasks(String title, int rewardDrawCount) {
        // title is not forwarded, and the stored user is passed in place of any id from the
        // message.
        if (sdkListener != null)
            sdkListener.onFinishTasks(user,rewardDrawCount);
        Log.i(TAG,"onFinishTasks");
    }

    /**
     * 广播接收
     */
    @Override
    public void onZjUserBehavior(String behavior) {
        if (sdkListener != null)
            sdkListener.onZjUserBehavior(behavior);
        Log.i(TAG,"onZjUserBehavior");
    }

    /**
     * 广播接收
     */
    @Override
    public void onZjAdLoaded(String adId) {
        if (sdkListener != null)
            sdkListener.onZjAdLoaded(adId);
        Log.i(TAG,"onZjAdLoaded");
    }

    /**
     * 广播接收
     */
    @Override
    public void onZjAdReward(String rewardInfo) {
        if (sdkListener != null)
            sdkListener.onZjAdReward(rewardInfo);

    }

    /**
     * 广播接收
     */
    @Override
    public void onZjAdTradeId(String tradeId) {
        if (sdkListener != null)
            sdkListener.onZjAdTradeId(tradeId);

        Log.i(TAG,"onZjAdTradeId");
    }

    /**
     * 广播接收
     */
    @Override
    public void onZjAdReward(String userId, int integral) {
        // The incoming userId is ignored; the listener gets the user stored by playGame, which is
        // null if playGame never ran.
        if (sdkListener != null)
            sdkListener.onZjAdReward(user,integral);

        Log.i(TAG,"onZjAdReward");
    }

    /**
     * 广播接收
     */
    @Override
    public void onZjAdClick() {
        if (sdkListener != null)
            sdkListener.onZjAdClick();

        Log.i(TAG,"onZjAdClick");
    }

    /**
     * 广播接收
     */
    @Override
    public void onIntegralExpend(String userId, int integral) {
        if (sdkListener != null)
            sdkListener.onIntegralExpend(user,integral);

        Log.i(TAG,"onIntegralExpend");
    }

    /**
     * 广播接收
     */
    @Override
    public void onIntegralNotEnough(String userId, int integral) {
        if (sdkListener != null)
            sdkListener.onIntegralNotEnough(user,integral);

        Log.i(TAG,"onIntegralNotEnough");
    }

    /**
     * 广播接收
     */
    @Override
    public void onGameExit(String userId) {
        if (sdkListener != null)
            sdkListener.onGameExit(user);

        Log.i(TAG,"onGameExit");
    }

    /**
     * 启动游戏
     * @param context
     * @param sdkListener 事件监听器
     * @param user  用户参数包括账号、昵称、头像等
     * @param gameUrl 子游戏接口url 为空时启动默认的url
     * @param extend 广告位ID
     */
    public void playGame(Context context, ZjH5ContentListener sdkListener, ZjUser user,String gameUrl,String extend) {
        // Registering before the game starts lets the game's broadcasts reach sdkListener.
        this.onResume(context, sdkListener);
        this.user = user;
        String appId = this.appID;
        Intent intent = new Intent(context, ZjBaseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("uId",user.userID);
        bundle.putString("uName",user.userName);
        bundle.putString("uAvatar",user.userAvatar);
        bundle.putInt("uIntegral",user.userIntegral);
        bundle.putString("ext",user.ext);
        bundle.putString("deviceid",user.deviceid);
        // ptype is turned into a string by concatenation.
        bundle.putString("ptype",user.ptype+"");
        bundle.putString("url",gameUrl);
        // A null extend is sent as an empty string.
        bundle.putString("adId",extend==null?"":extend);
        bundle.putString("appId",appId);
        // The bundle keys must match those read in ZjGameActivity.onCreate, such as "uId",
        // "deviceid" and "adId".
        intent.putExtra("className", "com.zj.zjsdk.ZjGameActivity");
        intent.putExtras(bundle);
        context.startActivity(intent);

    }


}
