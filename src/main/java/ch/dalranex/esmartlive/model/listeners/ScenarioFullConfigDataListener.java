/*
 * Callback interface with its own onScenesChanged, separate from ScenarioDataListener.
 */
package ch.dalranex.esmartlive.model.listeners;

import java.util.EventListener;

public interface ScenarioFullConfigDataListener extends EventListener {
    void onScenesChanged();
}
