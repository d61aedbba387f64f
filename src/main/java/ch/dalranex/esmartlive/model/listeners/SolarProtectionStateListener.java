/*
 * Callback interface receiving whether solar protection is currently on.
 */
package ch.dalranex.esmartlive.model.listeners;

import java.util.EventListener;

public interface SolarProtectionStateListener extends EventListener {
    void onSolarProtectionStateReceived(boolean isProtectionOn);
}
