/*
 * Callback interface with a no-argument notice that the structure changed.
 */
package ch.dalranex.esmartlive.model.listeners;

import java.util.EventListener;

public interface StructureListener extends EventListener {
    void onStructureChanged();
}
