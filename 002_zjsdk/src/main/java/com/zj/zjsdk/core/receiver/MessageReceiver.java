/*
 * Carries events from the JS bridge objects to app code. send packs an event name, a text and a
 * number into a ZJSDK_Message broadcast, and onReceive dispatches on the name to one
 * JsBridgeListener method. The names the bridges send must match the strings checked in onReceive;
 * an unknown or missing event is ignored.
 */
package com.zj.zjsdk.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Turns each ZJSDK_Message broadcast of the JS bridges into the matching JsBridgeListener call. The
 * event name is in the "event" extra, its text in "data" and its number in "value".
 */
public final class MessageReceiver extends BroadcastReceiver {

    /**
     * onZjAdReward is overloaded: the one-argument form receives adRewardInfo events, and the
     * two-argument form receives adReward events with a user ID and an amount.
     */
    public interface JsBridgeListener {
        void onFinishTasks(String title, int count);

        void onZjUserBehavior(String behavior);

        void onZjAdLoaded(String adId);

        void onZjAdReward(String rewardInfo);

        void onZjAdTradeId(String tradeId);

        void onZjAdReward(String userId, int integral);

        void onZjAdClick();

        void onIntegralExpend(String userId, int integral);

        void onIntegralNotEnough(String userId, int integral);

        void onGameExit(String userId);
    }

    /**
     * Must be non-null, because onReceive calls it without a check.
     */
    private final JsBridgeListener listener;

    public MessageReceiver(JsBridgeListener listener) {
        this.listener = listener;
    }

    /**
     * Sends an event of the JS bridges to the receivers of this app.
     */
    public static void send(Context context, String event, String data, int value) {
        Intent intent = new Intent("ZJSDK_Message");
        // Limits delivery to receivers in this app's own package.
        intent.setPackage(context.getPackageName());
        intent.putExtra("event", event);
        intent.putExtra("data", data);
        intent.putExtra("value", value);
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String event = intent.getStringExtra("event");
        String data = intent.getStringExtra("data");
        // Falls back to 0 if the extra is absent; send always sets it.
        int value = intent.getIntExtra("value", 0);
        // Comparing from the constant side lets a null event fall through every branch without an
        // exception.
        if ("finishTasks".equals(event)) {
            listener.onFinishTasks(data, value);
        } else if ("userBehavior".equals(event)) {
            listener.onZjUserBehavior(data);
        } else if ("adLoaded".equals(event)) {
            listener.onZjAdLoaded(data);
        } else if ("adRewardInfo".equals(event)) {
            listener.onZjAdReward(data);
        } else if ("tradeId".equals(event)) {
            listener.onZjAdTradeId(data);
        } else if ("adReward".equals(event)) {
            listener.onZjAdReward(data, value);
        } else if ("adClick".equals(event)) {
            listener.onZjAdClick();
        } else if ("integralExpend".equals(event)) {
            listener.onIntegralExpend(data, value);
        } else if ("integralNotEnough".equals(event)) {
            listener.onIntegralNotEnough(data, value);
        } else if ("gameExit".equals(event)) {
            listener.onGameExit(data);
        }
    }
}
