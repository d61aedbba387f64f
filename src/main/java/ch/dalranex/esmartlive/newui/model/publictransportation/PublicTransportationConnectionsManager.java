package ch.dalranex.esmartlive.newui.model.publictransportation;

import android.content.Context;
import android.util.LongSparseArray;

import app.model.PublicTransportationConfiguration;
import app.repository.PublicTransportRepository;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Responsible to fetch Multiple PublicTransportationsConnections for PublicTransportation Configurations.
 * - Launches fetch tasks for single PublicTransportationConfiguration, and manages callbacks
 * and a cache of the fetched connections
 */
public class PublicTransportationConnectionsManager
        implements PublicTransportationConnectionsManagerListener {

    /**
     * Held weakly; once the context is collected, uncached fetches do nothing and the listener is
     * never called.
     */
    private WeakReference<Context> contextWeakReference;
    private PublicTransportationConnectionsManagerListener listener;
    private PublicTransportRepository publicTransportationRepository;

    //cached connections, keyed by the transport id of the PublicTransportationConfiguration
    private LongSparseArray<List<PublicTransportationConnection>> configurationAndListOfConnectionsMapping;

    @Inject
    public PublicTransportationConnectionsManager(Context context,
                                                  PublicTransportRepository publicTransportationRepository) {
        this.contextWeakReference = new WeakReference<>(context);
        this.publicTransportationRepository = publicTransportationRepository;
        this.configurationAndListOfConnectionsMapping =
                new LongSparseArray<>();
    }

    //notifies listener, if listener is set
    private void notifyListenerConnectionsReady(
            PublicTransportationConfiguration publicTransportationConfiguration,
            List<PublicTransportationConnection> ptConnectionsForConfiguration) {
        // Without a listener the result is still cached by the callback, just not delivered.
        if (listener != null) {
            //passing copy of original list to be sure, that internal list won't be corrupted
            listener.onConnectionsReadyForConfiguration(
                    publicTransportationConfiguration,
                    new ArrayList<>(ptConnectionsForConfiguration));
        }
    }

    /**
     * Launches fetching connections for PublicTransportation configuration.
     * - if data is in cache, the listener is notified instantly
     * - otherwise, if the context is still available, the async task will be launched and after
     * it's finished the listener is notified
     *
     * @param publicTransportationConfiguration - configuration to fetch connections for
     */
    public void fetchConnectionsForConfiguration(
            PublicTransportationConfiguration publicTransportationConfiguration) {
        // Keyed only by transport id, so configurations sharing an id share one cache entry.
        List<PublicTransportationConnection> chachedPublicTransportationConnections =
                configurationAndListOfConnectionsMapping.get(
                        publicTransportationConfiguration.getTransportId());

        // Entries are never removed or expired here, so a stored list, including an empty one from
        // an unsuccessful fetch, is returned on every later call.
        if (chachedPublicTransportationConnections != null) {
            notifyListenerConnectionsReady(publicTransportationConfiguration, chachedPublicTransportationConnections);
        } else {
            //checks, if Weak Reference is not null
            if (contextWeakReference.get() != null) {
                // Calls made before a first fetch finishes each start a task; every completion
                // overwrites the entry and notifies again.
                new PublicTransportationsConnectionsFetchTask(
                        contextWeakReference.get(),
                        publicTransportationRepository,
                        this,
                        publicTransportationConfiguration).execute();
            }
        }
    }

    /**
     * Callback invoked from PublicTransportationsConnectionsFetchTask.class,
     * when its fetch has finished
     * @param publicTransportationConfiguration - original configuration which is used
     *                                          when lanching PublicTransportationsConnectionsFetchTask
     * @param ptConnections - list of retrieved connections to store in internal collection
     */
    @Override public void onConnectionsReadyForConfiguration(
            PublicTransportationConfiguration publicTransportationConfiguration,
            List<PublicTransportationConnection> ptConnections) {
        //set the retrieved list of ptConnections to the cache collection, so it could be reused
        configurationAndListOfConnectionsMapping.put(
                publicTransportationConfiguration.getTransportId(),
                ptConnections);
        //and then notify listener
        notifyListenerConnectionsReady(publicTransportationConfiguration, ptConnections);
    }

    public void setListener(
            PublicTransportationConnectionsManagerListener publicTransportationConnectionsManagerListener) {
        // Single listener: setting one replaces the previous one.
        this.listener = publicTransportationConnectionsManagerListener;
    }

    public void removeListener(
            PublicTransportationConnectionsManagerListener stationBoardsManagerListener) {
        // Clears the current listener whatever argument is passed.
        this.listener = null;
    }
}
