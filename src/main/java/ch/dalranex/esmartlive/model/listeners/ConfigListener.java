/*
 * Callback interface notified, with no arguments, when the configuration changes.
 */
package ch.dalranex.esmartlive.model.listeners;

import java.util.EventListener;

public interface ConfigListener extends EventListener {
    void onConfigChanged();
}
