/*
 * Checks that a draw-count request and an event report reach the SdkServer signed and with the
 * expected parameters. It also pins DrawCountRequest's map formatting and its sign output for a
 * fixed input.
 */
package com.zj.zjsdk.adapter.request;

import com.zj.zjsdk.SdkTestBase;
import com.zj.zjsdk.ZjSdk;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import adstub.SdkServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ReportTest extends SdkTestBase {

    @Test
    public void drawCountAndEventReachTheServerSigned() throws Exception {
        initSdk();
        ZjSdk.addDrawCount("app1", "u1", "c1", null);
        AdLogImpl log = new AdLogImpl("gdt", "1110");
        log.adId = "banner_gdt";
        log.setEventMessage("click", "a b&c");
        new EventReporter(null).report(log);
        // Both requests run in the background; await idles the looper until the server has
        // received one of each.
        await(() -> server.received("/api/app/drawCount").size() == 1 && server.received("/api/app/event").size() == 1);

        SdkServer.Request draw = server.received("/api/app/drawCount").get(0);
        // The secret is sign applied to the app id followed by the user id.
        assertEquals(DrawCountRequest.sign("app1u1"), draw.params.get("secret"));
        assertEquals("c1", draw.params.get("code_no"));
        assertTrue(draw.signed);
        SdkServer.Request event = server.received("/api/app/event").get(0);
        assertEquals("banner_gdt", event.params.get("zjad_id"));
        assertEquals("gdt", event.params.get("zj_pm"));
        assertEquals("click", event.params.get("event"));
        // The space and ampersand in the message must survive encoding and arrive unchanged.
        assertEquals("a b&c", event.params.get("message"));
        assertTrue(event.signed);
    }

    @Test
    public void formatMapAndSign() {
        Map<String, String> map = new HashMap<>();
        map.put("b", "x y");
        map.put("a", "1");
        // Keys come out sorted and spaces are form-encoded as +.
        assertEquals("a=1&b=x+y", DrawCountRequest.formatMap(map));
        // sha256 hex of the md5 hex of "app1u1"
        assertEquals("e258ff05d8891f9d417457ab6de11b8e204a85dc8a42f4d445ad0383569fc01e", DrawCountRequest.sign("app1u1"));
    }
}
