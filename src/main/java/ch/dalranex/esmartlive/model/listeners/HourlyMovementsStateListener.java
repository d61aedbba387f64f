/*
 * Callback interface that HourlyMovementsState calls with the flag on every setIsOn.
 */
package ch.dalranex.esmartlive.model.listeners;

import java.util.EventListener;

public interface HourlyMovementsStateListener extends EventListener {
    void onHourlyMovementsStateReceived(boolean isOn);
}
