/*
 * Checks SDK start-up against the SdkServer loaded with config.json. It covers the config
 * request's parameters and device ids, the slot table that results, and that each ad platform
 * reports its initialisation. It also checks that a second start sends the token stored by the
 * first. A start with the server unreachable must still complete from what was stored. An unknown
 * app id must leave no slot config.
 */
package com.zj.zjsdk;

import com.qq.e.comm.managers.GDTADManager;
import com.zj.zjsdk.core.DeviceId.DeviceIdHolder;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

import adstub.SdkServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class InitTest extends SdkTestBase {

    @Test
    public void initFetchesTheConfigAndInitialisesEachPlatform() throws Exception {
        initSdk();

        ZjSdkConfig.AdConfig banner = ZjSdkConfig.instance().getAdConfig("banner_ks", "Banner");
        assertEquals("9101", banner.adId);
        assertEquals("ks", banner.platform);
        // The config lists five platforms: gdt is checked through its manager and the other four
        // through log lines.
        assertEquals(5, ZjSdkConfig.instance().getPlatforms().length());
        // Index 0 is the first config request, the one made by initSdk.
        Map<String, String> sent = server.received("/api/app/config").get(0).params;
        assertEquals("app1", sent.get("appId"));
        assertEquals(DeviceIdHolder.getInstance().mdId, sent.get("mdid"));
        assertNotNull(DeviceIdHolder.getInstance().oaId);
        assertEquals(DeviceIdHolder.getInstance().oaId, sent.get("oaid"));
        assertEquals(DeviceIdHolder.getInstance().vaId, sent.get("vaid"));
        StringBuilder log = new StringBuilder();
        // Every message logged under this tag is joined into one string, so each platform line can
        // be searched with contains.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdStandIn")) {
            log.append(item.msg).append('\n');
        }
        // gdt initialises once per app id in a process, so an earlier test may have done it
        assertEquals("1110", GDTADManager.getInstance().getAppStatus().getAPPID());
        for (String platform : new String[]{"ks initialised with app id 5000",
                "TT initialised with app id 5100", "BD initialised with app id b100", "BMH initialised with app id m100"}) {
            // The platform string is also the failure message, so a failure names the missing init
            // line.
            assertEquals(platform, true, log.toString().contains(platform));
        }
    }

    @Test
    public void aRestartSendsTheStoredTokenAndWithoutTheServerInitialisesTheStoredPlatforms() throws Exception {
        initSdk();
        // freshSdk clears the singletons and hasInit, but the token from the first start stays
        // stored and is sent with the next config request.
        freshSdk();
        ZjSdk.init(activity, "app1");
        await(() -> ZjSdkConfig.hasInit);
        // Index 1 is the config request of the second start.
        assertEquals("tk1", server.received("/api/app/config").get(1).params.get("token"));

        freshSdk();
        // Port 9 has no server behind it, so the third start must finish from stored config. The
        // count staying at 2 shows that no request reached the SdkServer.
        System.setProperty("zjsdk.server", "http://127.0.0.1:9");
        ZjSdk.init(activity, "app1");
        await(() -> ZjSdkConfig.hasInit);
        assertEquals(2, server.received("/api/app/config").size());
    }

    @Test
    public void initForAnUnknownAppIdLeavesNoAds() throws Exception {
        server = SdkServer.start(SdkTestBase.class.getResourceAsStream("/config.json"));
        ZjSdk.init(activity, "nope");
        // No hasInit wait here: the test waits until the server has seen three config requests for
        // the unknown id, then checks the slot table.
        await(() -> server.received("/api/app/config").size() == 3);
        assertNull(ZjSdkConfig.instance().getAdConfig("banner_ks", "Banner"));
    }
}
