package com.zj.zjsdk.ad;

/**
 * 内容页广告只回调错误
 */
public interface ZjContentAdListener extends ZjAdListener {
}
