/*
 * Loads a content-list ad into this component's host view by ad id and topic id, with this
 * component as the ContentListAdListener. Errors are the only event it forwards to JS, through the
 * single callback registered with onZjAdError. Activity resume and the JS call onPauseOrShow are
 * passed on to AdUtils so the content ad follows the page's visibility.
 */
package io.dcloud.common;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXVContainer;

import io.dcloud.common.ads.ContentListAdListener;

public class ZjContent extends BaseComponent implements ContentListAdListener {

    private JSCallback onZjAdErrorCallBack;     // 广告异常回调

    FrameLayout frameLayout;

    public ZjContent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }


    public ZjContent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);

    }

    public ViewGroup getContainer(){
        return getHostView();
    }

    @JSMethod(uiThread = true)
    public void load(String adId,String topicId) {
        // Both ids are passed through unchecked.
        AdUtils.instance().loadContentList(activity, getHostView(), adId,topicId, this);
    }


    @Override
    public void onActivityResume() {
        super.onActivityResume();
        // Resume is forwarded to the content ad, while pause forwards nothing, so hiding has to
        // come from onPauseOrShow.
        AdUtils.instance().onResumeContentAd();
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();

    }

    /**
     * Whatever its name says, this only ever calls onHideContentAd. Showing again relies on
     * onActivityResume.
     */
    @JSMethod(uiThread = true)
    public void onPauseOrShow() {
        AdUtils.instance().onHideContentAd();
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
    }

    @JSMethod(uiThread = true)
    public void onZjAdError(JSCallback callback){
        onZjAdErrorCallBack = callback;
    }



    @Override
    public void onZjAdError(int error, String msg) {
        // Both branches log under tag "main", so an error still leaves a log line when JS never
        // registered a callback.
        Log.d("main","onZjAdError.error=" + msg);
        JSONObject object = new JSONObject();
        object.put("code",error);
        object.put("msg",msg);
        if(onZjAdErrorCallBack != null){
            // The callback is fired with invoke, which Weex treats as single-use on the JS side.
            onZjAdErrorCallBack.invoke(object);
        }else {
            Log.d("main","onZjAdError.error11=" + msg);
        }
    }
}
