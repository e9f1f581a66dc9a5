/*
 * Gives JS two calls: SDK initialisation with an app id, and shutting down every process the app
 * has running.
 */
package io.dcloud.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import java.util.List;

public class ZjModule extends WXModule {


    private Activity activity;

    @JSMethod(uiThread = true)
    public void initWithAppId(String appId) {
        // The instance context is passed as is, whether or not it is an Activity.
        Context mContext = mWXSDKInstance.getContext();

        AdUtils.instance().startInit(mContext,appId);

    }


    @JSMethod(uiThread = true)
    public void killAppProcess() {
        Log.d("test","zj.killAppProcess");

        try {
            //注意：不能先杀掉主进程，否则逻辑代码无法继续执行，需先杀掉相关进程最后杀掉主进程
            ActivityManager mActivityManager = (ActivityManager) getActivity().getSystemService(
                    Context.ACTIVITY_SERVICE);
            // The loop kills every listed process whose pid differs from this one.
            List<ActivityManager.RunningAppProcessInfo> mList = mActivityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : mList) {
                if (runningAppProcessInfo.pid != android.os.Process.myPid()) {
                    android.os.Process.killProcess(runningAppProcessInfo.pid);
                }
            }
        }catch (Exception e){
            // Any exception here is logged and then skipped, including a missing Activity making
            // getActivity return null, so the process still exits below.
            Log.d("test","zj.killAppProcess.e=" + e.toString());
        }
        Log.d("test","zj.killAppProcess.exit");


        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    /**
     * The Activity is looked up from the instance context once and cached; it stays null when the
     * context is not an Activity.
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
