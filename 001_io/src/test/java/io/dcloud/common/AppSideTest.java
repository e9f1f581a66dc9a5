/*
 * Robolectric tests of the app side: the file provider's path rules, startup of the two entry
 * activities, asset copying to the cache, and how AdUtils behaves when the plug-in jar cannot be
 * loaded. Each test starts with AdUtils' static instance cleared, so state from one test does not
 * carry into the next.
 */
package io.dcloud.common;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Scanner;

import io.dcloud.common.ads.BannerAdListener;
import uni.UNI746ECDF.wxapi.WXEntryActivity;
import uni.UNI746ECDF.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class AppSideTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshAdUtils() {
        AdUtils.adUtils = null;
    }

    @Test
    public void fileProviderServesOnlyFilesUnderItsDeclaredPaths() throws Exception {
        File file = new File(context.getCacheDir(), "share.txt");
        FileOutputStream out = new FileOutputStream(file);
        out.write("hello".getBytes("UTF-8"));
        out.close();

        // The cache file gets a uri because the provider maps the cache dir to the zj_cache path
        // segment, as the expected uri shows.
        Uri uri = FileProvider.getUriForFile(context, "uni.UNI746ECDF.zjfileprovider", file);

        assertEquals("content://uni.UNI746ECDF.zjfileprovider/zj_cache/share.txt", uri.toString());
        InputStream in = context.getContentResolver().openInputStream(uri);
        assertEquals("hello", new Scanner(in, "UTF-8").next());
        in.close();
        try {
            // A file outside every declared root makes getUriForFile throw
            // IllegalArgumentException, so reaching fail means the provider would expose that
            // file.
            FileProvider.getUriForFile(context, "uni.UNI746ECDF.zjfileprovider", new File("/etc/hosts"));
            fail("a file outside the declared paths has no uri");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void weChatEntryActivitiesStart() {
        // setup drives create, start and resume; a finishing activity would mean it closed itself
        // during startup.
        Activity login = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        Activity pay = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        assertFalse(login.isFinishing());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void copyAssetToCacheCopiesAShippedAsset() throws Exception {
        String path = AssetUtil.copyAssetToCache(context, "dcloud_uniplugins.json");

        InputStream asset = context.getAssets().open("dcloud_uniplugins.json");
        // The test relies on available() giving the whole asset length, so that one read fills the
        // buffer for comparison with the copied file.
        byte[] expected = new byte[asset.available()];
        asset.read(expected);
        asset.close();
        assertEquals(new String(expected, "UTF-8"), new String(Files.readAllBytes(new File(path).toPath()), "UTF-8"));
        // A successful copy also shows the plug-in-loaded toast, which is checked through
        // Robolectric's toast shadow.
        assertEquals("插件apk加载成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyAssetToCacheGivesNullForAMissingAsset() {
        assertNull(AssetUtil.copyAssetToCache(context, "no-such-asset"));
    }

    @Test
    public void aFailedCopyOfThePluginJarLeavesNoFileToReuse() {
        // In the test environment the jar copy fails, and no jar file may remain in the cache dir
        // afterwards for a later load to pick up.
        AdUtils.instance().loadPluginApk(context);
        assertFalse(new File(context.getCacheDir(), "zjsdk_dex2242.jar").exists());
    }

    @Test
    public void loadBeforeThePluginIsLoadedReports10001() {
        // One-element arrays let the anonymous listener store the callback values, since captured
        // locals must be effectively final.
        final int[] code = new int[1];
        final String[] msg = new String[1];
        AdUtils.instance().loadBanner(Robolectric.buildActivity(Activity.class).setup().get(), null, "slot", new BannerAdListener() {
            @Override
            public void onZjAdError(int c, String m) {
                code[0] = c;
                msg[0] = m;
            }

            @Override
            public void onZjAdShow() {
            }

            @Override
            public void onZjAdClicked() {
            }

            @Override
            public void onZjAdClosed() {
            }

            @Override
            public void onZjAdLoaded() {
            }
        });
        // With no plug-in loaded, loadBanner reports code 10001 with the load-failed message, and
        // getDeviceId gives an empty string.
        assertEquals(10001, code[0]);
        assertEquals("广告加载失败", msg[0]);
        assertTrue(AdUtils.instance().getDeviceId(context).isEmpty());
    }
}
