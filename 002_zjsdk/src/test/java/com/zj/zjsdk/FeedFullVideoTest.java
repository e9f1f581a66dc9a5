/*
 * Tests the feed full-screen video path with one shared listener that records each callback as
 * text in heard and keeps the last ad list in loaded. One test drives KsDrawAdLoader directly: an
 * empty result and a null result each report 99999, and overlapping load calls produce a single
 * result. The other test loads through ZjExpressFeedFullVideo and checks that rendering the first
 * ad hands its express view to onRenderSuccess.
 */
package com.zj.zjsdk;

import android.view.View;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideo;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoListener;
import com.zj.zjsdk.kuaishou.KsDrawAdLoader;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class FeedFullVideoTest extends SdkTestBase {
    /**
     * Holds each callback as text: "load N" for N ads, or the error code.
     */
    private final List<String> heard = new ArrayList<>();
    private List<ZjExpressFeedFullVideoAd> loaded;
    private final ZjExpressFeedFullVideoListener listener = new ZjExpressFeedFullVideoListener() {
        @Override
        public void onZjFeedFullVideoLoad(List<ZjExpressFeedFullVideoAd> ads) {
            loaded = ads;
            heard.add("load " + ads.size());
        }

        @Override
        public void onZjAdError(ZjAdError error) {
            // Concatenating with "" turns the numeric code into text.
            heard.add("" + error.getErrorCode());
        }
    };

    @Test
    public void drawLoaderSendsOneRequestAtATimeAndReportsAnEmptyResult() throws Exception {
        initSdk();
        KsDrawAdLoader loader = new KsDrawAdLoader(activity, "9601", null, listener);
        // Feeds results to the loader directly, without sending any request.
        loader.onDrawAdLoad(new ArrayList<>());
        loader.onDrawAdLoad(null);
        // An empty list and a null list are both reported as error 99999.
        assertEquals("[99999, 99999]", heard.toString());
        heard.clear();
        loader.loadAd(2);
        loader.loadAd();
        idleFor(0);
        // The second loadAd, made while the first request is pending, adds no entry.
        assertEquals("[load 2]", heard.toString());
        loader.loadAd();
        idleFor(0);
        // Once the loader is idle, a new loadAd with no count yields one ad.
        assertEquals("[load 2, load 1]", heard.toString());
    }

    @Test
    public void feedHandsOverAdsThatRenderTheirView() throws Exception {
        initSdk();
        new ZjExpressFeedFullVideo(activity, "feed_ks", null, listener).loadAd();
        idleFor(0);
        assertEquals("[load 1]", heard.toString());
        ZjExpressFeedFullVideoAd ad = loaded.get(0);
        View[] rendered = new View[1];
        // Set before render so onRenderSuccess is recorded.
        ad.setExpressInteractionListener(new ZjExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener() {
            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                rendered[0] = view;
            }

            @Override
            public void onRenderFail(View view, ZjAdError error) {
            }
        });
        ad.render();
        // Checked right after render without idling, so onRenderSuccess must run within render.
        assertSame(ad.getExpressAdView(), rendered[0]);
        assertEquals("adstub", rendered[0].getTag());
    }
}
