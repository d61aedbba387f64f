/*
 * Callback interface that ClimateRegulationMode calls with the new mode whenever
 * setClimateRegulationMode changes it.
 */
package ch.dalranex.esmartlive.model.listeners;

import ch.dalranex.esmartlive.model.climate.ClimateRegulationModeType;

import java.util.EventListener;

public interface ClimateRegulationModeListener extends EventListener {
    void onClimateRegulationModeReceived(ClimateRegulationModeType mode);
}
