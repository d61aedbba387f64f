/*
 * Callback interface receiving the regulated free cooling state as a boolean.
 */
package ch.dalranex.esmartlive.model.listeners;

import java.util.EventListener;

public interface RegulatedFreecoolingListener extends EventListener {
    void onRegulatedFreecoolingReceived(boolean on);
}
