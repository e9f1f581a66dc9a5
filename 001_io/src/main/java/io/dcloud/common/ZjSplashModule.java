/*
 * Drives splash ads from a Weex module. create loads an ad into the host view of a ZjSplash
 * component passed from JS, with this module rather than the component as the listener, so events
 * go to the handlers registered on the module. The onZjAd* methods that take a JSCallback store
 * the handlers, which are fired with invokeAndKeepAlive so each stays usable for repeated events.
 * onActivityResult also maps results that come back for request code 1000 onto the close, timeout
 * and error handlers. The Activity is resolved lazily from the Weex instance context.
 */
package io.dcloud.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import io.dcloud.common.ads.SplashAdListener;

public class ZjSplashModule extends WXModule implements SplashAdListener {
    private Activity activity;
    private final int REQUEST_CODE = 1000;
    private JSCallback onZjAdLoadedCallBack;
    private JSCallback onZjAdLoadTimeOutCallBack;
    private JSCallback onZjAdShowCallBack;
    private JSCallback onZjAdClickCallBack;
    private JSCallback onZjAdTickOverCallBack;
    private JSCallback onZjAdCloseCallBack;
    private JSCallback onZjAdErrorCallBack;
    private ViewGroup viewGroup;

    @JSMethod(uiThread = true)
    public boolean create(String posID, ZjSplash view, int numtimeOut) {
        if (getActivity() == null) {
            return false;
        }

        if(posID == null){
            return false;
        }

        AdUtils.instance().loadSplash(getActivity(), view.getContainer(),this,posID,numtimeOut);

        return true;
    }

    @JSMethod(uiThread = true)
    public void fetchAndShowIn(ZjSplash view){
    }

    @JSMethod(uiThread = true)
    public void onZjAdLoaded(JSCallback callback){
        this.onZjAdLoadedCallBack = callback;
    }

    @JSMethod(uiThread = true)
    public void onZjAdLoadTimeOut(JSCallback callback){
        this.onZjAdLoadTimeOutCallBack = callback;
    }

    @JSMethod(uiThread = true)
    public void onZjAdShow(JSCallback callback){
        this.onZjAdShowCallBack = callback;
    }

    @JSMethod(uiThread = true)
    public void onZjAdClick(JSCallback callback){
        this.onZjAdClickCallBack = callback;
    }

    @JSMethod(uiThread = true)
    public void onZjAdTickOver(JSCallback callback){
        this.onZjAdTickOverCallBack = callback;
    }

    @JSMethod(uiThread = true)
    public void onZjAdClose(JSCallback callback){
        this.onZjAdCloseCallBack = callback;
    }

    @JSMethod(uiThread = true)
    public void onZjAdError(JSCallback callback){
        this.onZjAdErrorCallBack = callback;
    }

    @Override
    public void onZjAdLoaded() {
        if(this.onZjAdLoadedCallBack != null){
            this.onZjAdLoadedCallBack.invokeAndKeepAlive("onZjAdLoaded");
        }
    }

    @Override
    public void onZjAdLoadTimeOut() {
        if(this.onZjAdLoadTimeOutCallBack != null){
            this.onZjAdLoadTimeOutCallBack.invokeAndKeepAlive("onZjAdLoadTimeOut");
        }
    }

    @Override
    public void onZjAdShow() {
        if(this.onZjAdShowCallBack != null){
            this.onZjAdShowCallBack.invokeAndKeepAlive("onZjAdShow");
        }
    }

    @Override
    public void onZjAdClicked() {
        if(this.onZjAdClickCallBack != null){
            this.onZjAdClickCallBack.invokeAndKeepAlive("onZjAdClick");
        }
    }

    @Override
    public void onZjAdTickOver() {
        if(this.onZjAdTickOverCallBack != null){
            this.onZjAdTickOverCallBack.invokeAndKeepAlive("onZjAdTickOver");
        }
    }

    @Override
    public void onZjAdDismissed() {
        // Dismissal is reported through the close handler, the same one onActivityResult uses for
        // results 1001 and 1002.
        if(this.onZjAdCloseCallBack != null){
            this.onZjAdCloseCallBack.invokeAndKeepAlive("onZjAdClose");
        }
    }

    @Override
    public void onZjAdError(int code, String msg) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code",code);
        jsonObject.put("msg",msg);
        if(this.onZjAdErrorCallBack != null){
            this.onZjAdErrorCallBack.invokeAndKeepAlive(jsonObject);
        }
    }

    /**
     * Caches the Activity once it is found; a non-Activity context yields null and is checked
     * again on each call.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("test","onActivityResult.result=" + resultCode);
        // Only results for REQUEST_CODE are handled here; any other request code is passed to the
        // superclass unchanged.
        if (requestCode == REQUEST_CODE) {
            // Result codes 1001 and 1002 both reach JS as onZjAdClose, and 1004 reaches JS as
            // onZjAdLoadTimeOut.
            if (resultCode == 1001) {
                if(this.onZjAdCloseCallBack != null){
                    this.onZjAdCloseCallBack.invokeAndKeepAlive("onZjAdClose");
                }
            } else if (resultCode == 1002) {
                if(this.onZjAdCloseCallBack != null){
                    this.onZjAdCloseCallBack.invokeAndKeepAlive("onZjAdClose");
                }
            }else if(resultCode == 1004){
                if(this.onZjAdLoadTimeOutCallBack != null){
                    this.onZjAdLoadTimeOutCallBack.invokeAndKeepAlive("onZjAdLoadTimeOut");
                }
            }else if (data != null && resultCode != 0) {
                String name = data.getStringExtra("respond");
                Log.e("TestModule", "原生页面返回----" + name);
                JSONObject jsonObject = new JSONObject();
                // The error object here has only msg, unlike onZjAdError, which also sends code.
                jsonObject.put("msg",data.getStringExtra("respond"));

                if(this.onZjAdErrorCallBack != null){
                    this.onZjAdErrorCallBack.invokeAndKeepAlive(jsonObject);
                }

            }
        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
