package io.dcloud.feature.payment.weixin;

import android.app.Activity;

/**
 * Stand-in for the host app's WeChat payment callback activity (the uni-app runtime's, not to be
 * had here): a plain activity.
 */
public class AbsWXPayCallbackActivity extends Activity {
}
