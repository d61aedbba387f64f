/*
 * Declares three GET calls to the public transport web service. Each returns a Retrofit Call that
 * the caller executes, and the relative paths resolve against the base URL of the Retrofit
 * instance.
 */
package app.api;

import ch.dalranex.esmartlive.model.publictransportation.connections.ConnectionsResponse;
import ch.dalranex.esmartlive.model.publictransportation.locations.LocationsResponse;
import ch.dalranex.esmartlive.model.publictransportation.stationboard.StationBoardResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit service of the public transport server, created by NetworkModule.
 */
public interface PublicTransportApi {

    /**
     * Location search; the repository always passes the type "station".
     */
    @GET("locations")
    Call<LocationsResponse> getLocations(@Query("query") String query, @Query("type") String type);

    /**
     * Retrofit repeats transportations[] once per element, so [train, bus] gives
     * transportations[]=train&transportations[]=bus, and an empty list adds none.
     */
    @GET("connections")
    Call<ConnectionsResponse> getConnections(@Query("from") String from, @Query("to") String to,
                                             @Query("transportations[]") List<String> transportations,
                                             @Query("limit") int limit);

    /**
     * Departures from one station, filtered and capped like connections.
     */
    @GET("stationboard")
    Call<StationBoardResponse> getStationBoard(@Query("station") String station,
                                               @Query("transportations[]") List<String> transportations,
                                               @Query("limit") int limit);
}
