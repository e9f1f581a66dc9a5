package com.taobao.weex;

import android.content.Context;

/**
 * Stand-in for the Weex host API's page instance (the uni-app runtime is not to be had here): it
 * only carries the page's context.
 */
public class WXSDKInstance {
    private final Context context;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
