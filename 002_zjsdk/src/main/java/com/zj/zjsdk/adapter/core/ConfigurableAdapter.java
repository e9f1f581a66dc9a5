package com.zj.zjsdk.adapter.core;

import org.json.JSONObject;

/**
 * An adapter that takes the params of its config item.
 */
public interface ConfigurableAdapter {
    void setParams(JSONObject params);
}
