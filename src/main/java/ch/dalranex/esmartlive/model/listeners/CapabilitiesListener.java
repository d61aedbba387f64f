/*
 * Callback interface with a single no-argument notice that capabilities changed.
 */
package ch.dalranex.esmartlive.model.listeners;

import java.util.EventListener;

public interface CapabilitiesListener extends EventListener {
    void onCapabilitiesChanged();
}
