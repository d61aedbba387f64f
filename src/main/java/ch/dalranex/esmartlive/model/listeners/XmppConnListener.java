package ch.dalranex.esmartlive.model.listeners;

import java.util.EventListener;

/**
 * Server and tablet connection changes. Only tabletPaired carries data, namely the tablet id.
 */
public interface XmppConnListener extends EventListener {
    void connectedToServer();
    void disconnectedFromServer();
    void connectedToTablet();
    void disconnectedFromTablet();
    void connectionToTabletLost();
    void connectionToTabletBackOnline();
    void tabletPaired(String tabletId);
    void disconnectedFromSelectedTablet();
}
