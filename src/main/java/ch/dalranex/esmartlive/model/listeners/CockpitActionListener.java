/*
 * Callback interface with separate handlers for power, energy and temperature clicks.
 */
package ch.dalranex.esmartlive.model.listeners;

import java.util.EventListener;

public interface CockpitActionListener extends EventListener {
    void onPowerClicked();
    void onEnergyClicked();
    void onTemperatureClicked();
}
