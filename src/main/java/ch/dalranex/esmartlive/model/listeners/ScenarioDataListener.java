/*
 * Callback interface with a no-argument notice that scenes changed.
 */
package ch.dalranex.esmartlive.model.listeners;

import java.util.EventListener;

public interface ScenarioDataListener extends EventListener {
    void onScenesChanged();
}
