/*
 * Wraps the code and data in one Message taken from the handler's pool and queues it at the back,
 * so codes posted in order are handled in order.
 */
package sdk.message;

import android.content.Context;
import android.os.Handler;

/**
 * Posts an event code with its data to a handler, which works it off on its own thread.
 */
public final class MessageSender {

    public static void sendEvent(Context context, int what, Handler handler, Object data) {
        handler.sendMessage(handler.obtainMessage(what, data));
    }
}
