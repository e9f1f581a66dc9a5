package io.dcloud.feature.oauth.weixin;

import android.app.Activity;

/**
 * Stand-in for the host app's WeChat login and share callback activity (the uni-app runtime's, not
 * to be had here): a plain activity.
 */
public class AbsWXCallbackActivity extends Activity {
}
