package ch.dalranex.xmppcommlib.callback;

/**
 * Told when the XMPP connection is closed or lost.
 */
public interface ClosedCallback {

    void onClosed();
}
