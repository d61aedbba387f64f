/*
 * Callback interface with a no-argument notice that summary data changed.
 */
package ch.dalranex.esmartlive.model.listeners;

import java.util.EventListener;

public interface SummaryDataListener extends EventListener {
    void onSummaryDataChanged();
}
