/*
 * Callback interface with a no-argument notice that webpages changed.
 */
package ch.dalranex.esmartlive.model.listeners;

import java.util.EventListener;

public interface WebpagesListener extends EventListener {
    void onWebpagesChanged();
}
