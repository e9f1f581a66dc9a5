/*
 * Loads express feed ads into this component's host view, asking AdUtils for nums ads of the given
 * width under one ad id. JS registers callbacks for show, click, render success, render failure
 * and error, then calls load, and the FeedFullAdListener overrides forward each event to its
 * callback when one is set. The views, types and sizes the listener receives stay on the native
 * side. JS gets only an event name or a small JSON object.
 */
package io.dcloud.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXVContainer;

import io.dcloud.common.ads.FeedFullAdListener;

public class ZjFeedFull extends BaseComponent implements FeedFullAdListener{




    /**
     * Each callback is replaced by the next registration of the same kind and ignored while null.
     */
    private JSCallback onZjAdClickCallBack;         // 广告点击时回调
    private JSCallback onZjAdShowCallBack;          // 广告曝光时回调
    private JSCallback onZjRenderSuccessCallBack;   // 广告渲染成功回调
    private JSCallback onZjRenderFailCallBack;      // 广告渲染失败回调
    private JSCallback onZjAdErrorCallBack;         // 广告异常回调

    FrameLayout frameLayout;

    public ZjFeedFull(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }


    public ZjFeedFull(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    public ViewGroup getContainer(){
        return getHostView();
    }

    @JSMethod(uiThread = true)
    public void load(String adId, int nums, int width) {
        // nums and width reach AdUtils exactly as JS sent them, with no range check here.
        AdUtils.instance().loadExpressFeed(activity, getHostView(), adId,nums,width,this);
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
    }


    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
    }


    @JSMethod(uiThread = true)
    public void onZjAdShow(JSCallback callback){
        onZjAdShowCallBack = callback;
    }


    @JSMethod(uiThread = true)
    public void onZjAdClick(JSCallback callback){
        onZjAdClickCallBack = callback;
    }


    /**
     * These JS method names match the listener overrides below, which are told apart by their
     * parameter lists.
     */
    @JSMethod(uiThread = true)
    public void onRenderSuccess(JSCallback callback){
        onZjRenderSuccessCallBack = callback;
    }


    @JSMethod(uiThread = true)
    public void onRenderFail(JSCallback callback){
        onZjRenderFailCallBack = callback;
    }

    @JSMethod(uiThread = true)
    public void onZjAdError(JSCallback callback){
        onZjAdErrorCallBack = callback;
    }

    @Override
    public void onAdClicked(View view, int type) {
        if(onZjAdClickCallBack != null){
            // Only click keeps its callback alive, so every click reaches JS. Show, render and
            // error use invoke, which Weex treats as single-use.
            onZjAdClickCallBack.invokeAndKeepAlive("onAdClicked");
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        if(onZjAdShowCallBack != null){
            onZjAdShowCallBack.invoke("onAdShow");
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        if(onZjRenderSuccessCallBack != null){
            // The measured width and height are not sent. JS receives only the string
            // "onRenderSuccess".
            onZjRenderSuccessCallBack.invoke("onRenderSuccess");
        }
    }

    @Override
    public void onRenderFail(View view, String msg) {
        // Render failure carries no code, only the message. For example, onRenderFail(view, "bad
        // size") sends {"msg":"bad size"}.
        JSONObject object = new JSONObject();
        object.put("msg",msg);
        if(onZjRenderFailCallBack != null){
            onZjRenderFailCallBack.invoke(object);
        }
    }

    @Override
    public void onZjAdError(int error, String msg) {
        // For example, onZjAdError(5, "no fill") sends {"code":5,"msg":"no fill"} if an error
        // callback is registered.
        JSONObject object = new JSONObject();
        object.put("code",error);
        object.put("msg",msg);
        if(onZjAdErrorCallBack != null){
            onZjAdErrorCallBack.invoke(object);
        }
    }
}
