/*
 * Holds a free cooling on/off state and notifies registered listeners whenever it actually
 * changes.
 */
package ch.dalranex.esmartlive.model;

import ch.dalranex.esmartlive.model.listeners.FreeCoolingModeListener;

import app.util.CrashReporter;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;

public class FreeCoolingMode {

    /**
     * Set semantics drop duplicate listeners, and the copy-on-write set lets listeners be added or
     * removed during a notification loop.
     */
    private final Collection<FreeCoolingModeListener> mListeners = new CopyOnWriteArraySet<>();
    private boolean isOn;

    public void addListener(FreeCoolingModeListener listener) {
        mListeners.add(listener);
    }

    public void removeListener(FreeCoolingModeListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Setting the same value returns early with no callback. An exception from one listener is
     * reported, and the remaining listeners are still called.
     */
    public void setIsOn(boolean isOn) {
        if (this.isOn == isOn) return;
        this.isOn = isOn;

        for (FreeCoolingModeListener listener : mListeners) {
            try {
                listener.onFreeCoolingModeReceived(this.isOn);
            }catch (Exception e){
                e.printStackTrace();
                CrashReporter.recordException(e);
            }
        }
    }

    public boolean isOn() {
        return isOn;
    }

    /**
     * Goes back to off without notifying listeners.
     */
    public void reset() {
        isOn = false;
    }
}
