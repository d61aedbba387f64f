/*
 * Sends one Android Message carrying the same type code and payload to every Handler stored as a
 * value in the map, after rejecting a null map or a message type of zero or less.
 */
package app.comm.broadcast;

import android.os.Handler;
import android.os.Message;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

import java.util.Iterator;
import java.util.Map;

public abstract class HandlerBroadcaster {
    public static void broadcast(Map handlers, int msgType, Object msgData) {
        Iterator<Handler> iter = null;
        Handler msgHandler = null;

        // Arguments check
        if (handlers == null) {
            throw new CommIllegalArgumentException("handlers", "sendMessage", HandlerBroadcaster.class.getName());
        }

        if (msgType <= 0) {
            throw new CommIllegalArgumentException("msgType", "sendMessage", HandlerBroadcaster.class.getName());
        }

        iter = handlers.values().iterator();
        while (iter.hasNext()) {
            msgHandler = iter.next();

            // Create proper message to reply to the handler
            Message msg = new Message();
            msg.what = msgType;
            msg.obj = msgData;

            msgHandler.sendMessage(msg);
        }

    }
}
