/*
 * Checks how events sent with MessageReceiver.send reach listener methods, recording each invoked
 * method and its arguments through a proxy. One test maps every event name to the method it calls.
 * Another checks that ZjH5WebViewAd with an unknown slot adds no view and registers no receiver. A
 * third checks that ZjSdkManager keeps one registered receiver, which follows the context last
 * resumed and goes away on pause.
 */
package com.zj.zjsdk;

import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.zj.zjsdk.ad.ZjH5WebViewAd;

import com.zj.zjsdk.core.receiver.MessageReceiver;
import com.zj.zjsdk.core.receiver.ReceiverRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class MessageReceiverTest extends SdkTestBase {
    private final List<String> heard = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        // Records each call as its name plus arguments, e.g. onFinishTasks[d, 7]; a call without
        // arguments records just the name.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            heard.add(m.getName() + (a == null ? "" : Arrays.toString(a)));
            return null;
        });
    }

    /**
     * Sends the event with data d and number 7, then runs the looper so the broadcast is
     * delivered, and returns what was heard.
     */
    private String send(String event) {
        heard.clear();
        MessageReceiver.send(activity, event, "d", 7);
        idleFor(0);
        return heard.toString();
    }

    @Test
    public void eachEventReachesItsListenerMethod() {
        ReceiverRegistry.register(activity, recorder(MessageReceiver.JsBridgeListener.class));
        // Each expectation shows which of d and 7 the method receives; "other" maps to no call and
        // gives [].
        String[][] cases = {{"finishTasks", "onFinishTasks[d, 7]"}, {"userBehavior", "onZjUserBehavior[d]"},
                {"adLoaded", "onZjAdLoaded[d]"}, {"adRewardInfo", "onZjAdReward[d]"}, {"tradeId", "onZjAdTradeId[d]"},
                {"adReward", "onZjAdReward[d, 7]"}, {"adClick", "onZjAdClick"}, {"integralExpend", "onIntegralExpend[d, 7]"},
                {"integralNotEnough", "onIntegralNotEnough[d, 7]"}, {"gameExit", "onGameExit[d]"}, {"other", ""}};
        for (String[] c : cases) {
            assertEquals(c[0], "[" + c[1] + "]", send(c[0]));
        }
    }

    @Test
    public void aWebViewAdWithoutAnH5SlotShowsNothingAndRegistersNoBridge() throws Exception {
        initSdk();
        FrameLayout box = new FrameLayout(activity);
        new ZjH5WebViewAd(activity, new ZjUser("u", "n", "a", 1), recorder(ZjH5ContentListener.class), "nope").show(box);
        assertEquals(0, box.getChildCount());
        assertEquals(0, shadowOf(activity.getApplication()).getRegisteredReceivers().size());
    }

    @Test
    public void managerKeepsOneReceiverForTheResumedContext() {
        ZjH5ContentListener listener = recorder(ZjH5ContentListener.class);
        ZjSdkManager manager = ZjSdkManager.instance();
        manager.onResume(activity, listener);
        // A second resume of the same activity must not register twice: one event gives one
        // callback.
        manager.onResume(activity, listener);
        assertEquals("[onZjAdClick]", send("adClick"));
        FragmentActivity other = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Resuming another activity moves the single receiver to that activity's context.
        manager.onResume(other, listener);
        assertEquals("[onZjAdClick]", send("adClick"));
        List<ShadowApplication.Wrapper> receivers = shadowOf(activity.getApplication()).getRegisteredReceivers();
        assertEquals(1, receivers.size());
        assertSame(other.getBaseContext(), receivers.get(0).getContext());
        manager.onPause(other);
        // After the pause nothing is registered, so the event reaches no listener.
        assertEquals("[]", send("adClick"));
    }
}
