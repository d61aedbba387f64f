package ch.dalranex.esmartlive.model.xmpp;

/**
 * A gateway device that this user has connected to: its jid, the name shown for it, and whether it
 * is still enabled in the roster. Stored as JSON in XMPPSharePreferences.
 */
public class ConnectedDevice {

    public String id;
    public String name;
    public boolean isEnable;

    public ConnectedDevice(String id, String name) {
        this.id = id;
        this.name = name;
        this.isEnable = true;
    }
}
