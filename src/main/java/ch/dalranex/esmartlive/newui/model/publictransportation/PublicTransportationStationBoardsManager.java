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
 * Responsible to fetch Multiple PublicTransportationStationBoards for PublicTransportation Configurations.
 * - Launches fetch tasks for single PublicTransportationConfiguration, and manages callbacks
 * and a cache of the fetched station boards
 */
public class PublicTransportationStationBoardsManager
        implements PublicTransportationStationBoardsManagerListener {

    /**
     * Held weakly; once the context is collected, uncached fetches do nothing and the listener is
     * never called.
     */
    private WeakReference<Context> contextWeakReference;
    private PublicTransportationStationBoardsManagerListener listener;
    private PublicTransportRepository publicTransportationRepository;

    //cached station boards, keyed by the transport id of the PublicTransportationConfiguration
    private LongSparseArray<List<PublicTransportationStationBoard>> configurationAndListOfStationBoardsMapping;

    @Inject
    public PublicTransportationStationBoardsManager(Context context,
                                                    PublicTransportRepository publicTransportationRepository) {
        this.contextWeakReference = new WeakReference<>(context);
        this.publicTransportationRepository = publicTransportationRepository;
        this.configurationAndListOfStationBoardsMapping =
                new LongSparseArray<>();
    }

    //notifies listener, if listener is set
    private void notifyListenerStationBoardsReady(
            PublicTransportationConfiguration publicTransportationConfiguration,
            List<PublicTransportationStationBoard> ptStationBoardForConfiguration) {
        // Without a listener the result is still cached by the callback, just not delivered.
        if (listener != null) {
            //passing copy of original list to be sure, that internal list won't be corrupted
            listener.onStationBoardsReadyForConfiguration(
                    publicTransportationConfiguration,
                    new ArrayList<>(ptStationBoardForConfiguration));
        }
    }

    /**
     * Launches fetching stationBoards for PublicTransportation configuration.
     * - if data is in cache, the listener is notified instantly
     * - otherwise, if the context is still available, the async task will be launched and after
     * it's finished the listener is notified
     *
     * @param publicTransportationConfiguration - configuration to fetch station boards for
     */
    public void fetchStationBoardsForConfiguration(
            PublicTransportationConfiguration publicTransportationConfiguration) {
        // Keyed only by transport id, so configurations sharing an id share one cache entry.
        List<PublicTransportationStationBoard> chachedPublicTransportationStationBoards =
                configurationAndListOfStationBoardsMapping.get(
                        publicTransportationConfiguration.getTransportId());

        // Entries are never removed or expired here, so once a list is stored every later call
        // gets that same content.
        if (chachedPublicTransportationStationBoards != null) {
            notifyListenerStationBoardsReady(publicTransportationConfiguration, chachedPublicTransportationStationBoards);
        } else {
            //checks, if Weak Reference is not null
            if (contextWeakReference.get() != null) {
                // Calls made before a first result arrives each start a task; every result
                // overwrites the entry and notifies again.
                new PublicTransportationsStationBoardsFetchTask(
                        contextWeakReference.get(),
                        publicTransportationRepository,
                        this,
                        publicTransportationConfiguration).execute();
            }
        }
    }

    /**
     * Callback invoked from PublicTransportationsStationBoardsFetchTask.class,
     * when its fetch has finished
     * @param publicTransportationConfiguration - original configuration which is used
     *                                          when lanching PublicTransportationsStationBoardsFetchTask
     * @param ptStationBoards - list of retrieved stationBoards to store in internal collection
     */
    @Override public void onStationBoardsReadyForConfiguration(
            PublicTransportationConfiguration publicTransportationConfiguration,
            List<PublicTransportationStationBoard> ptStationBoards) {
        //set the retrieved list of ptStationBoards to the cache collection, so it could be reused
        configurationAndListOfStationBoardsMapping.put(
                publicTransportationConfiguration.getTransportId(),
                ptStationBoards);
        //and then notify listener
        notifyListenerStationBoardsReady(publicTransportationConfiguration, ptStationBoards);
    }

    public void setListener(
            PublicTransportationStationBoardsManagerListener stationBoardsManagerListener) {
        // Single listener: setting one replaces the previous one.
        this.listener = stationBoardsManagerListener;
    }

    public void removeListener(
            PublicTransportationStationBoardsManagerListener stationBoardsManagerListener) {
        // Clears the current listener whatever argument is passed.
        this.listener = null;
    }
}
