/*
 * Weex component that shows the H5 content ad in its host view and passes the ad's events to
 * JavaScript. Script calls load, which has AdUtils fill the host view and gives it this object as
 * the H5ContentAdListener. Script also registers JSCallbacks through the onXxx(JSCallback)
 * methods, which only store them in fields. When a listener method is called, it builds a fastjson
 * JSONObject and invokes the matching stored callback, so callbacks must be registered before
 * events come in. destroy has AdUtils release the web view before the base component is torn down.
 */
package io.dcloud.common;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXVContainer;

import io.dcloud.common.ads.H5ContentAdListener;

public class ZjWebModule extends BaseComponent implements H5ContentAdListener {

    /**
     * Each callback stays null until script registers it through the method of the same name.
     * Registering again replaces it, and any event that arrives while it is null is dropped.
     */
    private JSCallback onZjAdRewardCallBack; //任务完成奖励
    private JSCallback onZjAdTradeIdCallBack;  //获取开始任务时返回的trade
    private JSCallback onFinishTasksCallBack;  //完成一个任务时返回的数量
    private JSCallback onZjAdRewardFinishCallBack;  //奖励完成时返回的数量
    private JSCallback onIntegralNotEnoughCallBack; //开始换皮失败时，不足的数量
    private JSCallback onIntegralExpendCallBack;  //开始换皮成功时，消耗的数量
    private JSCallback onGameExitCallBack;   //退出游戏界面时的回调
    private JSCallback onZjAdLoadedCallBack; //加载库完成
    private JSCallback onZjAdClickCallBack;  //刷新按钮点击的回调
    /**
     * Registered by onZjUserBehavior(JSCallback) and fed by onZjUserBehavior(String).
     */
    private JSCallback onZjUserBehaviorCallBack;

    /**
     * Both constructors only forward their arguments to BaseComponent.
     */
    public ZjWebModule(WXSDKInstance instance, WXVContainer parent, int instanceId, BasicComponentData basicComponentData) {
        super(instance, parent, instanceId, basicComponentData);
    }

    public ZjWebModule(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    /**
     * The device id is fetched first because loadWebView takes it along with the ad id, user id,
     * trade id, data string and refresh time. Passing this as the last argument sends the ad's
     * events to the listener methods below. uiThread = true makes Weex run the call on the main
     * thread, where the host view may be touched.
     */
    @JSMethod(uiThread = true)
    public void load(String zj_adId, String zj_userId, String tradeId, String mData, int mRefreshTime) {
        String mAndroidId = AdUtils.instance().getDeviceId(activity);
        AdUtils.instance().loadWebView(activity, getHostView(), zj_adId, zj_userId, tradeId, mData, mRefreshTime, mAndroidId, this);
    }

    /**
     * AdUtils is asked to tear down the web view for this activity before the base component's own
     * teardown runs.
     */
    @Override
    public void destroy() {
        AdUtils.instance().onWebViewDestroy(activity);
        super.destroy();
    }

    /**
     * 生命周期-任务完成奖励
     *
     * @param callback
     */
    @JSMethod(uiThread = true)
    public void onZjAdReward(JSCallback callback) {
        onZjAdRewardCallBack = callback;
    }

    /**
     * 生命周期-获取开始任务返回的trade
     *
     * @param callback
     */
    @JSMethod(uiThread = true)
    public void onZjAdTradeId(JSCallback callback) {
        onZjAdTradeIdCallBack = callback;
    }

    /**
     * 生命周期-完成一个任务时返回的数量
     *
     * @param callback
     */
    @JSMethod(uiThread = true)
    public void onFinishTasks(JSCallback callback) {
        onFinishTasksCallBack = callback;
    }

    /**
     * 生命周期-奖励完成时返回的数量
     *
     * @param callback
     */
    @JSMethod(uiThread = true)
    public void onZjAdRewardFinish(JSCallback callback) {
        onZjAdRewardFinishCallBack = callback;
    }

    /**
     * 生命周期-开始换皮失败时，不足的数量
     *
     * @param callback
     */
    @JSMethod(uiThread = true)
    public void onIntegralNotEnough(JSCallback callback) {
        onIntegralNotEnoughCallBack = callback;
    }

    /**
     * 生命周期-开始换皮成功时，消耗的数量
     *
     * @param callback
     */
    @JSMethod(uiThread = true)
    public void onIntegralExpend(JSCallback callback) {
        onIntegralExpendCallBack = callback;
    }

    /**
     * 生命周期-退出游戏界面时的回调
     *
     * @param callback
     */
    @JSMethod(uiThread = true)
    public void onGameExit(JSCallback callback) {
        onGameExitCallBack = callback;
    }

    /**
     * 生命周期-监听库加载完成
     *
     * @param callback
     */
    @JSMethod(uiThread = true)
    public void onZjAdLoaded(JSCallback callback) {
        onZjAdLoadedCallBack = callback;
    }

    /**
     * 生命周期-刷新按钮点击事件
     *
     * @param callback
     */
    @JSMethod(uiThread = true)
    public void onZjAdClick(JSCallback callback) {
        onZjAdClickCallBack = callback;
    }

    @JSMethod(uiThread = true)
    public void onZjUserBehavior(JSCallback callback) {
        onZjUserBehaviorCallBack = callback;
    }

    /**
     * invokeAndKeepAlive, unlike invoke, leaves the Weex callback usable, so every later trade id
     * also reaches script.
     */
    @Override
    public void onZjAdTradeId(String tradeId) {
        JSONObject data = new JSONObject();
        data.put("tradeId", tradeId);
        if (null != onZjAdTradeIdCallBack) {
            onZjAdTradeIdCallBack.invokeAndKeepAlive(data);
        }
    }

    /**
     * Only the count is forwarded, under the key "tasks", and the user id is not sent. For
     * example, a count of 2 gives {"tasks":2}.
     */
    @Override
    public void onFinishTasks(String zjUserId, int integral) {
        JSONObject data = new JSONObject();
        data.put("tasks", integral);
        if (null != onFinishTasksCallBack) {
            onFinishTasksCallBack.invokeAndKeepAlive(data);
        }
    }

    /**
     * In this single-argument overload the value arrives as tradeId but goes out under the key
     * "adId" to onZjAdRewardCallBack.
     */
    @Override
    public void onZjAdReward(String tradeId) {
        JSONObject data = new JSONObject();
        data.put("adId", tradeId);
        if (null != onZjAdRewardCallBack) {
            onZjAdRewardCallBack.invokeAndKeepAlive(data);
        }
    }

    /**
     * The two-argument overload feeds onZjAdRewardFinishCallBack, not onZjAdRewardCallBack. For
     * example, user "u1" with 50 gives {"zjUserId":"u1","integral":50}.
     */
    @Override
    public void onZjAdReward(String zjUserId, int integral) {
        JSONObject data = new JSONObject();
        data.put("zjUserId", zjUserId);
        data.put("integral", integral);
        if (null != onZjAdRewardFinishCallBack) {
            onZjAdRewardFinishCallBack.invokeAndKeepAlive(data);
        }
    }

    @Override
    public void onIntegralNotEnough(String zjUserId, int integral) {
        JSONObject data = new JSONObject();
        data.put("zjUserId", zjUserId);
        data.put("integral", integral);
        if (null != onIntegralNotEnoughCallBack) {
            onIntegralNotEnoughCallBack.invokeAndKeepAlive(data);
        }
    }

    @Override
    public void onIntegralExpend(String zjUserId, int integral) {
        JSONObject data = new JSONObject();
        data.put("zjUserId", zjUserId);
        // This key differs from the other integral events: spending 30 yields
        // {"zjUserId":…,"integral_expend":30}.
        data.put("integral_expend", integral);
        if (null != onIntegralExpendCallBack) {
            onIntegralExpendCallBack.invokeAndKeepAlive(data);
        }
    }

    @Override
    public void onGameExit(String zjUserId) {
        JSONObject data = new JSONObject();
        data.put("zjUserId", zjUserId);
        if (null != onGameExitCallBack) {
            // This uses invoke, not invokeAndKeepAlive, so Weex releases the callback after one
            // exit, and script has to register again to hear the next one.
            onGameExitCallBack.invoke(data);
        }
    }

    @Override
    public void onZjAdLoaded(String adId) {
        JSONObject data = new JSONObject();
        data.put("adId", adId);
        if (null != onZjAdLoadedCallBack) {
            onZjAdLoadedCallBack.invokeAndKeepAlive(data);
        }
    }

    @Override
    public void onZjAdClick() {
        if (null != onZjAdClickCallBack) {
            // A click carries no payload, so the callback receives the plain string
            // "onZjAdClickCallBack".
            onZjAdClickCallBack.invokeAndKeepAlive("onZjAdClickCallBack");
        }
    }

    @Override
    public void onZjUserBehavior(String behavior) {
        //行为为空时只回传事件名
        if (!TextUtils.isEmpty(behavior)) {
            JSONObject data = new JSONObject();
            data.put("behavior", behavior);
            if (null != onZjUserBehaviorCallBack) {
                onZjUserBehaviorCallBack.invokeAndKeepAlive(data);
            }
        } else {
            if (null != onZjUserBehaviorCallBack) {
                onZjUserBehaviorCallBack.invokeAndKeepAlive("onZjUserBehavior");
            }
        }
    }

    private Activity getActivity() {
        if (null == activity) {
            Context context = getContext();
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
        }
        return activity;
    }
}
