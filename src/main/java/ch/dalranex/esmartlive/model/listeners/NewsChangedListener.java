/*
 * Callback interface told which RSS.RSSType feed has been updated.
 */
package ch.dalranex.esmartlive.model.listeners;

import ch.dalranex.esmartlive.model.RSS;

import java.util.EventListener;

public interface NewsChangedListener extends EventListener {
    void onRSSUpdated(RSS.RSSType rssType);
}
