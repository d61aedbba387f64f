/*
 * Stores whether hourly movements are on and broadcasts every setIsOn call to registered
 * listeners, even when the value has not changed. A listener exception is printed and sent to
 * CrashReporter, so the remaining listeners still run. reset sets the flag back to false without
 * notifying.
 */
package ch.dalranex.esmartlive.model.hourlymovements;

import app.util.CrashReporter;

import ch.dalranex.esmartlive.model.listeners.HourlyMovementsStateListener;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;

public final class HourlyMovementsState {
    private final Collection<HourlyMovementsStateListener> mListeners = new CopyOnWriteArraySet<>();

    /**
     * Defaults to false until setIsOn is called.
     */
    private boolean isOn;

    // ============================================================================================
    // API methods:
    // ============================================================================================

    public final void addListener(HourlyMovementsStateListener listener) {
        mListeners.add(listener);
    }

    public final void removeListener(HourlyMovementsStateListener listener) {
        mListeners.remove(listener);
    }

    public final void setIsOn(boolean on) {
        // The flag is stored before notifying, so isOn() returns the new value inside callbacks.
        isOn = on;
        for (HourlyMovementsStateListener listener : mListeners) {
            try {
                listener.onHourlyMovementsStateReceived(on);
            } catch (Exception e) {
                e.printStackTrace();
                CrashReporter.recordException(e);
            }
        }
    }

    public final boolean isOn() {
        return isOn;
    }

    public final void reset() {
        isOn = false;
    }
}
