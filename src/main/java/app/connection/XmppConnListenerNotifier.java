/*
 * Eight static entry points, one per connection lifecycle event and one for incoming message text,
 * each taking the listener to notify. Their bodies are empty, so calls can come in any order, and
 * a null target or message changes nothing.
 */
package app.connection;

import ch.dalranex.esmartlive.model.listeners.XmppConnListener;

/**
 * Connection event hooks; all of them are no-ops.
 */
public abstract class XmppConnListenerNotifier {

    public static void onConnected(XmppConnListener target) {}

    public static void onDisconnected(XmppConnListener target) {}

    public static void onAuthenticated(XmppConnListener target) {}

    public static void onAuthFailed(XmppConnListener target) {}

    public static void onReconnecting(XmppConnListener target) {}

    public static void onConnectionError(XmppConnListener target) {}

    public static void onConnectionClosed(XmppConnListener target) {}

    public static void onMessageReceived(XmppConnListener target, String message) {}
}
