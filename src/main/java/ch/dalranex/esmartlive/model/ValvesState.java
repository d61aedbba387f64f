/*
 * Holds the last received valve state and pushes each change to registered listeners.
 */
package ch.dalranex.esmartlive.model;

import ch.dalranex.esmartlive.model.listeners.ValvesStateListener;

import app.util.CrashReporter;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;

import app.protocol.ValvesMessage;

public class ValvesState {

    /**
     * The copy-on-write set ignores duplicate listeners and lets listeners add or remove
     * themselves during a notification without disturbing the loop.
     */
    private final Collection<ValvesStateListener> mListeners = new CopyOnWriteArraySet<>();
    private ValvesMessage.ValveState mValvesState;

    public void addListener(ValvesStateListener listener) {
        mListeners.add(listener);
    }

    public void setValvesState(ValvesMessage.ValveState valvesState) {
        // Compares by reference, so setting the current state again triggers no callbacks.
        if (mValvesState != valvesState) {
            mValvesState = valvesState;
            for (ValvesStateListener listener : mListeners) {
                try {
                    listener.onValvesStateReceived(mValvesState);
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReporter.recordException(e);
                }
            }
        }
    }

    public ValvesMessage.ValveState valvesState() {
        return mValvesState;
    }

    public void reset() {
        // Sets NORMAL without notifying anyone, so a following setValvesState(NORMAL) also stays
        // silent.
        mValvesState = ValvesMessage.ValveState.NORMAL;
    }

    public void removeListener(ValvesStateListener listener) {
        mListeners.remove(listener);
    }
}
