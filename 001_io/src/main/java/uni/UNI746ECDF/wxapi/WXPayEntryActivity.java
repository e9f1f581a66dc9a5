package uni.UNI746ECDF.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

/**
 * 第三方App微信支付页面。
 *
 * 请将android:name=".wxapi.WXPayEntryActivity"注册在和包名对应的wxapi文件夹下。
 */
public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
}
