/*
 * Callback interface receiving the presence simulator mode as an on/off flag.
 */
package ch.dalranex.esmartlive.model.listeners;

import java.util.EventListener;

public interface PresenceSimulatorModeListener extends EventListener {
    void onPresenceSimulatorModeReceived(boolean on);
}
