/*
 * Base for H5 ads with no activity, slot or listener, so only AdBase event reporting is used.
 */
package com.zj.zjsdk.adapter.core;

import com.zj.zjsdk.ad.ZjAdListener;
import com.zj.zjsdk.base.common.AdBase;

/**
 * H5 广告：它们自己持有页面和监听器，这里只借用事件上报
 */
public abstract class BaseH5Ad extends AdBase<ZjAdListener> {

    public BaseH5Ad() {
        super(null, null, null);
    }
}
