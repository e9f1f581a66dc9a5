/*
 * Checks ZjContentAd on two slots. For each slot a page is shown in its own container, hidden, and
 * made visible again by onResume. Then, with the adstub.refuse property set, one more ad on each
 * slot fails, and the error codes collected in errors are compared with the expected list.
 */
package com.zj.zjsdk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zj.zjsdk.ad.ZjContentAd;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ContentAdTest extends SdkTestBase {

    @Test
    public void contentPageShowsHidesAndComesBackOrReportsNoAd() throws Exception {
        initSdk();
        List<Integer> errors = new ArrayList<>();
        for (String slot : new String[]{"content_ks", "content_bmh"}) {
            FrameLayout container = new FrameLayout(activity);
            // showAd takes a view ID, so each container gets a fresh one.
            container.setId(View.generateViewId());
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container);
            ZjContentAd ad = new ZjContentAd(activity, e -> errors.add(e.getErrorCode()), slot);
            ad.showAd(container.getId());
            idleFor(0);
            View page = container.findViewWithTag("adstub-content");
            // isShown also checks every parent, so the page must be visible and attached.
            assertTrue(slot, page.isShown());
            ad.hideAd();
            idleFor(0);
            assertFalse(slot, page.isShown());
            ad.onResume();
            idleFor(0);
            assertTrue(slot, page.isShown());
        }
        // Set after the loop, so it can only affect the two ads created below.
        System.setProperty("adstub.refuse", "9701,m_content");
        new ZjContentAd(activity, e -> errors.add(e.getErrorCode()), "content_ks").showAd(android.R.id.content);
        new ZjContentAd(activity, e -> errors.add(e.getErrorCode()), "content_bmh").showAd(android.R.id.content);
        idleFor(0);
        // Exactly two codes are expected: the loop added none, and each of the two ads below added
        // one.
        assertEquals("[99999, 40001]", errors.toString());
    }
}
