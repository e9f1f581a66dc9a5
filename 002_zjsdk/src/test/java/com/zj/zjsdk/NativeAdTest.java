/*
 * Covers FullScreenNativeAd and ZjNativeAd against adstub gdt ads. It checks the action-button
 * label chosen from a native ad's app status and the filling of title, description and button
 * views. It also checks the 5004 error when the slot is refused. ZjNativeAd must fall over from
 * the slot's first item to its second, fail when both are refused, and report 999999 for an
 * unknown slot.
 */
package com.zj.zjsdk;

import android.widget.Button;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoListener;
import com.zj.zjsdk.ad.natives.ZjNativeAd;
import com.zj.zjsdk.ad.natives.ZjNativeAdData;
import com.zj.zjsdk.ad.natives.ZjNativeAdListener;
import com.zj.zjsdk.nativead.FullScreenNativeAd;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.dcloud.common.ybjl.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class NativeAdTest extends SdkTestBase {
    private final List<String> heard = new ArrayList<>();

    private static String buttonText(Button button, boolean app, int status) {
        // Passes a proxy NativeUnifiedADData whose isAppAd and getAppStatus return the chosen
        // values, while every other method returns 37.
        FullScreenNativeAd.updateButtonText(button, (NativeUnifiedADData) Proxy.newProxyInstance(
                NativeUnifiedADData.class.getClassLoader(), new Class<?>[]{NativeUnifiedADData.class},
                (p, m, a) -> m.getName().equals("isAppAd") ? app : m.getName().equals("getAppStatus") ? status : 37));
        return button.getText().toString();
    }

    @Test
    public void buttonTextFollowsTheAppStatus() {
        Button b = new Button(activity);
        // A non-app ad, and an app ad with status 3, get the same label.
        assertEquals("浏览", buttonText(b, false, 0));
        assertEquals("浏览", buttonText(b, true, 3));
        assertEquals("下载", buttonText(b, true, 0));
        assertEquals("启动", buttonText(b, true, 1));
        assertEquals("更新", buttonText(b, true, 2));
        assertEquals("安装", buttonText(b, true, 8));
        assertEquals("下载失败，重新下载", buttonText(b, true, 16));
        // Status 4 shows progress as a percentage, here the 37 returned by the proxy.
        assertEquals("37%", buttonText(b, true, 4));
    }

    @Test
    public void fullScreenNativeAdFillsItsViewsOrReportsNoAd() {
        ZjExpressFeedFullVideoListener listener = new ZjExpressFeedFullVideoListener() {
            @Override
            public void onZjFeedFullVideoLoad(List<ZjExpressFeedFullVideoAd> ads) {
                heard.add("load");
            }

            @Override
            public void onZjAdError(ZjAdError error) {
                heard.add(error.getErrorCode() + " " + error.getErrorMsg());
            }
        };
        FrameLayout container = new FrameLayout(activity);
        FullScreenNativeAd ad = new FullScreenNativeAd(activity, "g_native", listener, container);
        ad.loadAd();
        idleFor(0);
        // Title and description come from the adstub ad for g_native.
        assertEquals("gdt 广告 g_native", ad.titleView.getText().toString());
        assertEquals("广告位 g_native 的第 1 条广告", ad.descView.getText().toString());
        assertEquals("浏览", ad.downloadButton.getText().toString());
        assertSame(ad.titleView, container.findViewById(R.id.text_title));
        // The title is cleared and the ad reloaded, to check that a second loadAd refills the same
        // views.
        ad.titleView.setText("");
        ad.loadAd();
        idleFor(0);
        assertEquals("gdt 广告 g_native", ad.titleView.getText().toString());
        System.setProperty("adstub.refuse", "g_native");
        // A null container still reports the refusal through onZjAdError.
        new FullScreenNativeAd(activity, "g_native", listener, null).loadAd();
        idleFor(0);
        assertEquals("[5004 没有可展示的广告]", heard.toString());
    }

    @Test
    public void nativeAdFallsOverToTheSlotsNextItem() throws Exception {
        initSdk();
        ZjNativeAdListener listener = new ZjNativeAdListener() {
            @Override
            public void onZjNativeAdLoaded(ZjNativeAdData adData) {
                heard.add(adData.getTitle());
            }

            @Override
            public void onZjAdError(ZjAdError error) {
                heard.add("" + error.getErrorCode());
            }
        };
        System.setProperty("adstub.refuse", "g_native_a");
        ZjNativeAd nativeAd = new ZjNativeAd(activity, "native_retry", listener);
        nativeAd.loadAd();
        idleFor(0);
        // A second load on the same ad object falls over to g_native_b again.
        nativeAd.loadAd();
        idleFor(0);
        assertEquals("[gdt 广告 g_native_b, gdt 广告 g_native_b]", heard.toString());
        heard.clear();
        System.setProperty("adstub.refuse", "g_native_a,g_native_b");
        new ZjNativeAd(activity, "native_retry", listener).loadAd();
        idleFor(0);
        assertEquals("[5004]", heard.toString());
        heard.clear();
        new ZjNativeAd(activity, "nope", listener).loadAd();
        // The unknown slot fails synchronously with 999999, before any idling.
        assertEquals("[999999]", heard.toString());
    }
}
