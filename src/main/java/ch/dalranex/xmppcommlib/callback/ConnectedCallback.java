package ch.dalranex.xmppcommlib.callback;

/**
 * Told when the XMPP connection is up.
 */
public interface ConnectedCallback {

    void onConnected();
}
