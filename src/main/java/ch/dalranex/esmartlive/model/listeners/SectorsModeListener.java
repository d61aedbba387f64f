/*
 * Callback interface receiving an array of sector notification types with a types string, or a
 * notice that no sector info arrived.
 */
package ch.dalranex.esmartlive.model.listeners;

import ch.dalranex.esmartlive.model.pushalert.SectorsNotificationType;

import java.util.EventListener;

public interface SectorsModeListener extends EventListener {
    void onSectorEvent(SectorsNotificationType[] notificationSectors, String types);
    void onNoSectorsInfoReceived();
}
