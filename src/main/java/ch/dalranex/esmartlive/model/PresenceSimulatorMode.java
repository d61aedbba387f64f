/*
 * Holds the on/off flag of the presence simulator mode and pushes every setIsOn value to
 * registered listeners, even when the value has not changed. The copy-on-write set ignores
 * duplicates and lets listeners be added or removed during a notification. An exception from one
 * listener is logged and reported but does not stop the others. reset() clears the flag without
 * notifying anyone.
 */
package ch.dalranex.esmartlive.model;

import ch.dalranex.esmartlive.model.listeners.PresenceSimulatorModeListener;

import app.util.CrashReporter;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;

public class PresenceSimulatorMode {

    private final Collection<PresenceSimulatorModeListener> mListeners = new CopyOnWriteArraySet<>();

    private boolean isOn;

    public void addListener(PresenceSimulatorModeListener listener) {
        mListeners.add(listener);
    }

    public void removeListener(PresenceSimulatorModeListener listener) {
        mListeners.remove(listener);
    }

    public void setIsOn(boolean isOn) {
        this.isOn = isOn;
        for (PresenceSimulatorModeListener listener : mListeners) {
            try {
                listener.onPresenceSimulatorModeReceived(this.isOn);
            } catch (Exception ex) {
                ex.printStackTrace();
                CrashReporter.recordException(ex);
            }
        }
    }

    public boolean isOn() {
        return this.isOn;
    }

    public void reset() {
        isOn = false;
    }
}
