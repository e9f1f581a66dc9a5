/*
 * Registers and unregisters a MessageReceiver, built around the given JsBridgeListener, for the
 * "ZJSDK_Message" broadcast action. Keep the receiver that register returns and pass it to
 * unregister.
 */
package com.zj.zjsdk.core.receiver;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

public final class ReceiverRegistry {
    public static MessageReceiver register(Context context, MessageReceiver.JsBridgeListener listener) {
        MessageReceiver messageReceiver = new MessageReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction("ZJSDK_Message");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33, the not-exported flag keeps other apps from sending to this receiver.
            context.registerReceiver(messageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // With a null permission and a null handler, any sender is allowed and delivery
            // happens on the main thread.
            context.registerReceiver(messageReceiver, filter, null, null);
        }
        return messageReceiver;
    }

    public static void unregister(Context context, MessageReceiver messageReceiver) {
        if (context != null && messageReceiver != null) {
            context.unregisterReceiver(messageReceiver);
        }
    }
}
