package com.taobao.weex.bridge;

/**
 * Stand-in for the Weex host API: a JavaScript function handed to a module or component method.
 * invoke may reach the page once; invokeAndKeepAlive keeps the function for more calls.
 */
public interface JSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
