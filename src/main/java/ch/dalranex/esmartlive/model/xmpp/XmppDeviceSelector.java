/*
 * Switches the app to another device: it leaves demo mode, resets all modes, points the connection
 * helper at the device, and then persists the choice.
 */
package ch.dalranex.esmartlive.model.xmpp;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.DemoMode;

import javax.inject.Inject;

public final class XmppDeviceSelector {

    private final DemoMode demoMode;
    private final XmppConnHelper xmppConnHelper;
    private final XMPPSharePreferences xmppSharePreferences;

    @Inject
    public XmppDeviceSelector(DemoMode demoMode, XmppConnHelper xmppConnHelper,
                                      XMPPSharePreferences xmppSharePreferences) {
        this.demoMode = demoMode;
        this.xmppConnHelper = xmppConnHelper;
        this.xmppSharePreferences = xmppSharePreferences;
    }

    /**
     * A null id is ignored entirely. saveSelectedDevice runs fixPreferences, which adds the id as
     * a "Gateway Device" entry if it is missing and re-enables it if it was disabled, so any
     * non-null id ends up stored as the selection.
     */
    public final void selectDevice(String deviceId) {
        if (deviceId != null) {
            demoMode.setExecuteDemoMode(false);
            ESmartLiveApplication.resetAllModes();
            xmppConnHelper.setSelectedDevice(deviceId);
            xmppSharePreferences.saveSelectedDevice(deviceId);
        }
    }
}
