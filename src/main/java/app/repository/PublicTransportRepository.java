/*
 * Combines the saved search options kept by the DAO with blocking calls to the transport web
 * service. Saves go through the executor, and saved searches are read as LiveData. Each fetch
 * method executes one Retrofit call synchronously and turns its outcome into a Resource holding a
 * list: a success always carries a non-null list, and a failure carries a message and no data.
 * getTransportations maps a saved search's three options to the type names that the web service
 * filters by.
 */
package app.repository;

import androidx.lifecycle.LiveData;

import app.api.PublicTransportApi;
import app.dao.PublicTransportationDao;
import app.model.PublicTransportationConfiguration;

import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.model.publictransportation.PublicTransportParamOption;
import ch.dalranex.esmartlive.model.publictransportation.Transportations;
import ch.dalranex.esmartlive.model.publictransportation.connections.Connection;
import ch.dalranex.esmartlive.model.publictransportation.connections.ConnectionsResponse;
import ch.dalranex.esmartlive.model.publictransportation.locations.LocationsResponse;
import ch.dalranex.esmartlive.model.publictransportation.locations.Station;
import ch.dalranex.esmartlive.model.publictransportation.stationboard.StationBoardResponse;
import ch.dalranex.esmartlive.model.publictransportation.stationboard.Stationboard;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The saved station and connection searches (database) and the public transport web service. The
 * fetch methods block: callers run them off the main thread.
 */
@Singleton
public class PublicTransportRepository {
    /**
     * The type value sent with every location search.
     */
    private static final String LOCATION_TYPE_STATION = "station";

    private final Executor executor;
    private final PublicTransportApi api;
    private final PublicTransportationDao dao;

    @Inject
    public PublicTransportRepository(Executor executor, PublicTransportApi api, PublicTransportationDao dao) {
        this.executor = executor;
        this.api = api;
        this.dao = dao;
    }

    /**
     * The web service's transport types for the options of a saved search: trains, buses, and the
     * rest (tram, ship, cableway).
     */
    public static List<String> getTransportations(PublicTransportationConfiguration configuration) {
        // The order follows the checks below: train and other selected gives [train, tram, ship,
        // cableway], and nothing selected gives an empty list.
        List<String> transports = new ArrayList<>();
        if (configuration.isTrainOption()) {
            transports.add(Transportations.train.name());
        }
        if (configuration.getBusOption()) {
            transports.add(Transportations.bus.name());
        }
        if (configuration.isOtherOption()) {
            transports.add(Transportations.tram.name());
            transports.add(Transportations.ship.name());
            transports.add(Transportations.cableway.name());
        }
        return transports;
    }

    public LiveData<List<PublicTransportationConfiguration>> getOptionsLiveData() {
        return dao.getAllConfigurations();
    }

    /**
     * Returns at once and runs the insert on the executor's thread, so a caller on the main thread
     * does not block on the database.
     */
    public void insertOptionsAsync(PublicTransportationConfiguration configuration) {
        executor.execute(() -> dao.insert(configuration));
    }

    public void saveSearchOptions(String queryFrom, String queryTo, boolean trainOption, boolean busOption, boolean otherOption) {
        insertOptionsAsync(new PublicTransportationConfiguration(queryFrom, queryTo, trainOption, busOption, otherOption));
    }

    /**
     * What the gateway's options allow to show, or null before a config with options came in.
     */
    public PublicTransportParamOption getPublicTransportOption2() {
        // Reads the static options twice; when no options are set this returns null instead of
        // dereferencing them.
        return TabletConfig.getDomoOptions() != null ? TabletConfig.getDomoOptions().getPublicTransportOption() : null;
    }

    public Resource<List<Station>> fetchStations(String query) {
        Resource<LocationsResponse> response = execute(api.getLocations(query, LOCATION_TYPE_STATION));
        // A failed Resource has null data, so the station list is read only from a response that
        // carries a body.
        return map(response, response.data != null ? response.data.getStations() : null);
    }

    public Resource<List<Connection>> fetchConnections(String from, String to, List<String> transportations, int limit) {
        Resource<ConnectionsResponse> response = execute(api.getConnections(from, to, transportations, limit));
        return map(response, response.data != null ? response.data.getConnections() : null);
    }

    public Resource<List<Stationboard>> fetchStationBoard(String station, List<String> transportations, int limit) {
        Resource<StationBoardResponse> response = execute(api.getStationBoard(station, transportations, limit));
        return map(response, response.data != null ? response.data.getStationboard() : null);
    }

    /**
     * On success a missing list becomes an empty one. On any other status the original message is
     * kept and the data is dropped.
     */
    private static <T> Resource<List<T>> map(Resource<?> response, List<T> items) {
        if (response.status == Resource.Status.SUCCESS) {
            return Resource.success(items != null ? items : new ArrayList<>());
        }
        return Resource.error(response.message, null);
    }

    /**
     * Runs on the calling thread. A Retrofit Call can be executed only once, so each fetch builds
     * a new one.
     */
    private static <T> Resource<T> execute(Call<T> call) {
        try {
            Response<T> response = call.execute();
            if (response.isSuccessful()) {
                // A successful response can still have a null body, which map turns into an empty
                // list.
                return Resource.success(response.body());
            }
            // A non-2xx answer becomes a message such as "HTTP 404"; the error body is not read.
            return Resource.error("HTTP " + response.code(), null);
        } catch (IOException | RuntimeException e) {
            // IO failures and runtime exceptions end as an error Resource instead of reaching the
            // caller, and getMessage() may be null.
            return Resource.error(e.getMessage(), null);
        }
    }
}
