/*
 * Callback interface reporting whether a download succeeded or failed.
 */
package ch.dalranex.esmartlive.model.listeners;

import java.util.EventListener;

public interface DownloadListener extends EventListener {
    void onDownloadSuccess();
    void onDownloadFailed();
}
