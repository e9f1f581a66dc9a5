/*
 * Lets JS open a hosted H5 ad page and receive its events as a Weex module. loadH5 looks up the
 * Activity, gets a device id from AdUtils and starts loading with this module as the
 * H5ContentAdListener. JS should register its callbacks before that call. Each listener override
 * wraps its arguments in a small JSON object and fires the matching stored callback if set. Every
 * event except onGameExit uses invokeAndKeepAlive, so the same callback keeps receiving repeats.
 */
package io.dcloud.common;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import io.dcloud.common.ads.H5ContentAdListener;

public class ZjH5Module extends WXModule implements H5ContentAdListener {

    private JSCallback onZjAdRewardCallBack;                    // 发放奖励监听回调;
    private JSCallback onZjAdTradeIdCallBack;                   // 返回激励视频ID;
    private JSCallback onFinishTasksCallBack;                   // 任务进度通知回调
    private JSCallback onZjAdRewardFinishCallBack;              // 积分发放到账通知回调
    private JSCallback onIntegralNotEnoughCallBack;             // 用户积分不足通知回调
    private JSCallback onIntegralExpendCallBack;                // 用户消费积分的通知回调
    private JSCallback onGameExitCallBack;                      // 用户点击"关闭游戏"回调
    private JSCallback onZjAdLoadedCallBack;                    // 广告加载成功回调
    private JSCallback onZjAdClickCallBack;                     // 用户点击广告回调
    private JSCallback onZjUserBehaviorCallBack;                // 用户行为回调

    /**
     * Cached by getActivity on first successful lookup. It stays null while the instance context
     * is not an Activity.
     */
    private Activity activity;

    @JSMethod(uiThread = true)
    public void loadH5(String appId, String zjUserId,String orientation,String slotId,int loadNum) {
        // The local variable shadows the field. Without an Activity, or with a null appId, the
        // call returns silently and JS gets no callback. The other string arguments are not
        // checked.
        Activity activity = getActivity();
        if (activity == null) return;
        if (appId == null) {
            return;
        }
        // The device id is read here and passed in alongside the other arguments.
        String deviceid = AdUtils.instance().getDeviceId(activity);
        AdUtils.instance().loadH5(activity,appId,zjUserId,orientation,slotId,loadNum,deviceid,this);
    }


    /**
     * Every registration method below only stores its callback, replacing any earlier one of the
     * same kind.
     */
    @JSMethod(uiThread = true)
    public void onZjAdReward(JSCallback callback){
        onZjAdRewardCallBack = callback;
    }

    @JSMethod(uiThread = true)
    public void onZjAdTradeId(JSCallback callback){
        onZjAdTradeIdCallBack = callback;
    }


    @JSMethod(uiThread = true)
    public void onFinishTasks(JSCallback callback){
        onFinishTasksCallBack = callback;
    }


    @JSMethod(uiThread = true)
    public void onZjAdRewardFinish(JSCallback callback){
        onZjAdRewardFinishCallBack = callback;
    }


    @JSMethod(uiThread = true)
    public void onIntegralNotEnough(JSCallback callback){
        onIntegralNotEnoughCallBack = callback;
    }


    @JSMethod(uiThread = true)
    public void onIntegralExpend(JSCallback callback){
        onIntegralExpendCallBack = callback;
    }


    @JSMethod(uiThread = true)
    public void onGameExit(JSCallback callback){
        onGameExitCallBack = callback;
    }

    @JSMethod(uiThread = true)
    public void onZjAdLoaded(JSCallback callback){
        onZjAdLoadedCallBack = callback;
    }


    @JSMethod(uiThread = true)
    public void onZjAdClick(JSCallback callback){
        onZjAdClickCallBack = callback;
    }


    @JSMethod(uiThread = true)
    public void onZjUserBehavior(JSCallback callback){
        onZjUserBehaviorCallBack = callback;
    }


    @Override
    public void onZjAdTradeId(String tradeId) {
        JSONObject object = new JSONObject();
        object.put("tradeId",tradeId);
        if(onZjAdTradeIdCallBack != null){
            // For example, a trade id "t1" reaches JS as {"tradeId":"t1"}.
            onZjAdTradeIdCallBack.invokeAndKeepAlive(object);
        }
    }

    @Override
    public void onFinishTasks(String zjUserId, int integralTasks) {
        // The zjUserId argument is dropped, and only the task count is sent. For example, 3 tasks
        // become {"tasks":3}.
        JSONObject object = new JSONObject();
        object.put("tasks",integralTasks);
        if(onFinishTasksCallBack != null){
            onFinishTasksCallBack.invokeAndKeepAlive(object);
        }
    }

    @Override
    public void onZjAdReward(String adId) {
        JSONObject object = new JSONObject();
        object.put("adId",adId);
        if(onZjAdRewardCallBack != null){
            onZjAdRewardCallBack.invokeAndKeepAlive(object);
        }
    }

    @Override
    public void onZjAdReward(String zjUserId, int integral) {
        JSONObject object = new JSONObject();
        // For example, ("u1", 50) becomes {"zjUserId":"u1","integral":50}.
        object.put("zjUserId",zjUserId);
        object.put("integral",integral);
        if(onZjAdRewardFinishCallBack != null){
            onZjAdRewardFinishCallBack.invokeAndKeepAlive(object);
        }
    }

    @Override
    public void onIntegralNotEnough(String zjUserId, int integral) {
        JSONObject object = new JSONObject();
        object.put("zjUserId",zjUserId);
        object.put("integral",integral);
        if(onIntegralNotEnoughCallBack != null){
            onIntegralNotEnoughCallBack.invokeAndKeepAlive(object);
        }
    }

    @Override
    public void onIntegralExpend(String userId, int integral) {
        JSONObject object = new JSONObject();
        // The userId argument is sent under the key zjUserId, and the amount goes under
        // integral_expend rather than integral.
        object.put("zjUserId",userId);
        object.put("integral_expend",integral);
        if(onIntegralExpendCallBack != null){
            onIntegralExpendCallBack.invokeAndKeepAlive(object);
        }
    }

    @Override
    public void onGameExit(String zjUserId) {
        JSONObject object = new JSONObject();
        object.put("zjUserId",zjUserId);
        if(onGameExitCallBack != null){
            // Game exit uses invoke, the only single-use callback in this module.
            onGameExitCallBack.invoke(object);
        }
    }

    @Override
    public void onZjAdLoaded(String adId) {
        JSONObject object = new JSONObject();
        object.put("adId",adId);
        if(onZjAdLoadedCallBack != null){
            onZjAdLoadedCallBack.invokeAndKeepAlive(object);
        }
    }

    @Override
    public void onZjAdClick() {
        if(onZjAdClickCallBack != null){
            // JS receives the literal string "onZjAdClickCallBack" rather than a JSON object.
            onZjAdClickCallBack.invokeAndKeepAlive("onZjAdClickCallBack");
        }
    }

    @Override
    public void onZjUserBehavior(String events) {
        // A non-empty events string is sent as {"behavior":events}. A null or empty one sends the
        // plain string "onZjUserBehavior", so JS can tell the two cases apart by type.
        if(!TextUtils.isEmpty(events)){
            JSONObject object = new JSONObject();
            object.put("behavior",events);
            if(onZjUserBehaviorCallBack != null){
                onZjUserBehaviorCallBack.invokeAndKeepAlive(object);
            }
        }else {
            if(onZjUserBehaviorCallBack != null){
                onZjUserBehaviorCallBack.invokeAndKeepAlive("onZjUserBehavior");
            }
        }

    }

    /**
     * Retries the lookup on every call until an Activity is found, then keeps returning the cached
     * one.
     */
    private Activity getActivity() {
        if (activity == null) {
            Context context = mWXSDKInstance.getContext();
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
        }
        return activity;
    }
}
