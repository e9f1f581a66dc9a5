package uni.UNI746ECDF.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

/**
 * 微信开放平台登录分享Activity
 */
public class WXEntryActivity extends AbsWXCallbackActivity {


}
