/*
 * Holds one on/off flag and pushes each new value to registered listeners. setIsOn stores the flag
 * before the loop, so a listener that calls isOn() sees the new value. The listener set is
 * copy-on-write, so a listener added or removed during a notification does not disturb the loop
 * already running.
 */
package ch.dalranex.esmartlive.model.solarprotection;

import app.util.CrashReporter;

import ch.dalranex.esmartlive.model.listeners.SolarProtectionStateListener;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;

public final class SolarProtectionState {

    /**
     * Adding a listener that is already present has no effect, so a listener is called at most
     * once per change.
     */
    private final Collection<SolarProtectionStateListener> mListeners =
        new CopyOnWriteArraySet<>();

    private boolean isOn;

    public final void addListener(SolarProtectionStateListener solarProtectionStateListener) {
        mListeners.add(solarProtectionStateListener);
    }

    public final void setIsOn(boolean isOn) {
        this.isOn = isOn;
        for (SolarProtectionStateListener solarProtectionStateListener : mListeners) {
            try {
                solarProtectionStateListener.onSolarProtectionStateReceived(isOn);
            } catch (Exception e) {
                e.printStackTrace();
                CrashReporter.recordException(e);
            }
        }
    }

    public final void removeListener(SolarProtectionStateListener solarProtectionStateListener) {
        mListeners.remove(solarProtectionStateListener);
    }

    public final boolean isOn() {
        return isOn;
    }

    /**
     * Clears the flag without notifying listeners.
     */
    public final void reset() {
        isOn = false;
    }
}
