package ch.dalranex.esmartlive.model.xmpp;

import android.os.Handler;
import android.os.Message;

import ch.dalranex.esmartlive.model.listeners.XmppConnListener;

import java.lang.ref.WeakReference;

/**
 * This handler sends a CONNECTION_LOST_WHAT_ID message when our tablet has lost XMPP connection
 * with the server.
 */
public class XmppConnectionLostHandler extends Handler {

    // We expire the connection after 8000ms.
    private static final long CONNECTION_LOST_TIME_EXPIRE = 8000;
    /**
     * Weak reference so a pending delayed message does not keep the helper alive; handleMessage
     * ignores the message once it is gone.
     */
    private WeakReference<XmppConnHelper> mXmppConnectionHelper;
    public static final int CONNECTION_LOST_WHAT_ID = 1;
    private boolean connectionLost = false;

    /**
     * Built without a Looper argument, so messages are handled on the Looper of the constructing
     * thread.
     */
    public XmppConnectionLostHandler(XmppConnHelper xmppConnectionHelper) {
        mXmppConnectionHelper = new WeakReference<>(xmppConnectionHelper);
    }

    private void notifyListenersConnectionIsBackOnline() {
        XmppConnHelper helper = mXmppConnectionHelper.get();
        synchronized (helper) {
            for (XmppConnListener xmppConnListener : helper.getXmppConnectionListenerList()) {
                xmppConnListener.connectionToTabletBackOnline();
            }
        }
    }

    private void notifyListenersConnectionIsLost() {
        XmppConnHelper helper = mXmppConnectionHelper.get();
        synchronized (helper) {
            for (XmppConnListener xmppConnListener : helper.getXmppConnectionListenerList()) {
                xmppConnListener.connectionToTabletLost();
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Listeners hear "lost" only when 8000 ms pass with no call to
        // resetConnectionLostExpiration.
        if (msg.what == CONNECTION_LOST_WHAT_ID && mXmppConnectionHelper.get() != null) {
            notifyListenersConnectionIsLost();
            connectionLost = true;
        }
    }

    /**
     * This method resets the timeout action, we have to call this method when we receive a new
     * message from our tablet, to guarantee we keep a connection with it.
     */
    public synchronized void resetConnectionLostExpiration() {
        // "Back online" is sent only if a loss was reported, and the helper is read without a null
        // check here.
        if (connectionLost) {
            notifyListenersConnectionIsBackOnline();
        }
        // Cancels the pending timeout before scheduling a new one, so at most one is queued.
        removeMessages(XmppConnectionLostHandler.CONNECTION_LOST_WHAT_ID);
        sendEmptyMessageDelayed(XmppConnectionLostHandler.CONNECTION_LOST_WHAT_ID,
            CONNECTION_LOST_TIME_EXPIRE);
        connectionLost = false;
    }
}
