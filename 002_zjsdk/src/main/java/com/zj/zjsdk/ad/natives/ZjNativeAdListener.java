/*
 * Listener that hands a loaded self-rendered ad's data to the caller.
 */
package com.zj.zjsdk.ad.natives;

import com.zj.zjsdk.ad.ZjAdListener;

public interface ZjNativeAdListener extends ZjAdListener {

    /** 自渲染广告的数据，由调用方绑定到自己的视图 */
    void onZjNativeAdLoaded(ZjNativeAdData adData);
}
