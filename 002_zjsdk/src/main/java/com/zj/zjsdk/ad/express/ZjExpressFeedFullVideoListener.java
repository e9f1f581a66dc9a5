/*
 * Callback interface that feed full-screen video ads use to hand their loaded ad list to the
 * caller.
 */
package com.zj.zjsdk.ad.express;

import com.zj.zjsdk.ad.ZjAdListener;

import java.util.List;

/**
 * 信息流全屏视频：加载到的广告列表
 */
public interface ZjExpressFeedFullVideoListener extends ZjAdListener {

    void onZjFeedFullVideoLoad(List<ZjExpressFeedFullVideoAd> ads);
}
