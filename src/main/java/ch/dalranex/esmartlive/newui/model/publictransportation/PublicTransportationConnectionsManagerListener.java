package ch.dalranex.esmartlive.newui.model.publictransportation;

import app.model.PublicTransportationConfiguration;

import java.util.List;

/**
 * Callback for connections fetched for a public transportation configuration
 */
public interface PublicTransportationConnectionsManagerListener {

    /**
     * Invoked from the fetch task's onPostExecute, and therefore on the main thread.
     */
    void onConnectionsReadyForConfiguration(
            PublicTransportationConfiguration publicTransportationConfiguration,
            List<PublicTransportationConnection> ptConnections);

}
