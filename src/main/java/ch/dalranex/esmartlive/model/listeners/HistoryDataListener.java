/*
 * Callback interface for history data changes; unlike its siblings, it does not extend
 * EventListener.
 */
package ch.dalranex.esmartlive.model.listeners;

public interface HistoryDataListener {
    void onHistoryDataChanged();
}
