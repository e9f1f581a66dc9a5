package com.zj.zjsdk.adapter.core;

import android.content.Context;

import org.json.JSONObject;

/**
 * Initialises one ad platform from its entry of the config's platforms.
 */
public abstract class AbstractSdkInitAdapter {
    protected Context context;
    protected JSONObject config;

    public AbstractSdkInitAdapter(Context context, JSONObject config) {
        this.context = context;
        this.config = config;
    }

    public abstract boolean init();
}
