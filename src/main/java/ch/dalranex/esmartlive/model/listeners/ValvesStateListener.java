/*
 * Callback interface receiving a ValvesMessage.ValveState when a valves state arrives.
 */
package ch.dalranex.esmartlive.model.listeners;

import java.util.EventListener;

import app.protocol.ValvesMessage;

public interface ValvesStateListener extends EventListener {
    void onValvesStateReceived(ValvesMessage.ValveState valvesState);
}
