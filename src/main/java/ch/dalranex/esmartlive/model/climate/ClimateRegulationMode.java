/*
 * Keeps the climate regulation mode and notifies registered listeners when it changes. The mode
 * stays null until it is first set, and until then getClimateRegulationMode reports Heating.
 * Callers use isClimateRegulationModeAvailable to tell a received value from that fallback. reset
 * returns the mode to null without notifying anyone.
 */
package ch.dalranex.esmartlive.model.climate;

import app.util.CrashReporter;

import ch.dalranex.esmartlive.model.listeners.ClimateRegulationModeListener;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ClimateRegulationMode {
    private final Collection<ClimateRegulationModeListener> mListeners = new CopyOnWriteArraySet<>();

    // variable may not be initialized immediately
    private ClimateRegulationModeType mode;

    // ============================================================================================
    // API methods:
    // ============================================================================================

    public final void addListener(ClimateRegulationModeListener listener) {
        mListeners.add(listener);
    }

    public final ClimateRegulationModeType getClimateRegulationMode() {
        // falls back to heating while no mode has been received yet
        return mode != null ? mode : ClimateRegulationModeType.Heating;
    }

    public final void removeListener(ClimateRegulationModeListener listener) {
        mListeners.remove(listener);
    }

    public final void setClimateRegulationMode(ClimateRegulationModeType newMode) {
        // The identity comparison of enum constants skips notification when the mode is unchanged.
        // Setting null while already null also returns early.
        if (mode == newMode) {
            return;
        }
        mode = newMode;
        // The mode is assigned before the loop, so getters called from a callback see the new
        // value. Each listener's exception is reported and the loop continues.
        for (ClimateRegulationModeListener listener : mListeners) {
            try {
                listener.onClimateRegulationModeReceived(newMode);
            } catch (Exception e) {
                e.printStackTrace();
                CrashReporter.recordException(e);
            }
        }
    }

    public final boolean isClimateRegulationModeAvailable() {
        return mode != null;
    }

    public final void reset() {
        mode = null;
    }
}
