package io.dcloud.common;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXVContainer;

/**
 * Base of the ad components: the host view is a FrameLayout that the ad is put in, and activity is
 * the page's activity.
 */
public abstract class BaseComponent extends WXVContainer<ViewGroup> {
    protected Activity activity;

    public BaseComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
        activity = (Activity) instance.getContext();
    }

    public BaseComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
        activity = (Activity) instance.getContext();
    }

    @Override
    protected ViewGroup initComponentHostView(Context context) {
        return new FrameLayout(context);
    }
}
