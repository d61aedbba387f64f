/*
 * Callback interface receiving a boxed Integer power and a long total energy.
 */
package ch.dalranex.esmartlive.model.listeners;

import java.util.EventListener;

public interface DataChangedListener extends EventListener {
    void onDataReceived(Integer power, long totalEnergy);
}
