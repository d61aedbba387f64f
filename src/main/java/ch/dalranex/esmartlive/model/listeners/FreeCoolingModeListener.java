/*
 * Callback interface receiving the free cooling mode as an on/off flag.
 */
package ch.dalranex.esmartlive.model.listeners;

import java.util.EventListener;

public interface FreeCoolingModeListener extends EventListener {
    void onFreeCoolingModeReceived(boolean on);
}
