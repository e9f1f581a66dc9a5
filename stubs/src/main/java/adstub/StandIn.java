package adstub;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Shared by the ad platform stand-ins in this module (GDT, Kuaishou, TT, Baidu, BMH and the device-id
 * SDK): no ad service is to be had here, so each stand-in delivers a plain ad for the slot it is
 * asked for, with its callbacks posted on the main looper.
 *
 * Settings, read as system properties when a request is made:
 * adstub.refuse      comma separated slot ids that get the platform's no-ad error
 * adstub.playMillis  how long a full-screen ad plays before it ends by itself (default 1000)
 * adstub.loadMillis  how long a splash ad takes to arrive (default 0)
 */
public final class StandIn {
    public static final String TAG = "AdStandIn";
    public static final String NO_AD = "没有可展示的广告";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {
    }

    public static boolean refuses(String slot) {
        String refused = System.getProperty("adstub.refuse", "");
        return Arrays.asList(refused.split(",")).contains(slot);
    }

    public static long setting(String name, long def) {
        return Long.parseLong(System.getProperty(name, String.valueOf(def)));
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    /**
     * Logs, under the tag AdStandIn, that a platform SDK was initialised with the app id.
     */
    public static void initialised(String platform, String appId) {
        Log.i(TAG, platform + " initialised with app id " + appId);
    }

    /**
     * A plain ad view for a slot: a coloured panel with the platform and slot written on it, tagged
     * "adstub", which reports a click when tapped.
     */
    public static TextView adView(Context context, String platform, String slot, final Runnable onClick) {
        TextView view = new TextView(context);
        view.setText(platform + " 广告 " + slot);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(33, 100, 200));
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(150);
        view.setTag("adstub");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.run();
                }
            }
        });
        return view;
    }

    /**
     * adView in a frame with a close control, tagged "adstub-close", that runs onClose when tapped.
     */
    public static FrameLayout closableAdView(Context context, String platform, String slot, Runnable onClick, final Runnable onClose) {
        FrameLayout frame = new FrameLayout(context);
        frame.addView(adView(context, platform, slot, onClick));
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setTextColor(Color.BLACK);
        close.setBackgroundColor(Color.LTGRAY);
        close.setTag("adstub-close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose.run();
            }
        });
        frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        return frame;
    }

    /**
     * Shows a full-screen ad view over the activity's content. It plays for adstub.playMillis, then
     * runs onEnd and goes away; tapping it before then runs onClick.
     */
    public static void showFullScreen(Activity activity, String platform, String slot, Runnable onClick, final Runnable onEnd) {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final TextView view = adView(activity, platform, slot, onClick);
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        postDelayed(new Runnable() {
            @Override
            public void run() {
                content.removeView(view);
                onEnd.run();
            }
        }, setting("adstub.playMillis", 1000));
    }
}
