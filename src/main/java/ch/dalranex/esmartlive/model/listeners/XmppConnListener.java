/*
 * Callback interface for server and tablet connection events. Every method has an empty default
 * body, so implementers override only the events they need.
 */
package ch.dalranex.esmartlive.model.listeners;

import java.util.EventListener;

public interface XmppConnListener extends EventListener {
    default void connectedToServer() {}
    default void disconnectedFromServer() {}
    default void connectedToTablet() {}
    default void disconnectedFromTablet() {}
    default void connectionToTabletLost() {}
    default void connectionToTabletBackOnline() {}
    default void tabletPaired(String tabletId) {}
    default void disconnectedFromSelectedTablet() {}
}
