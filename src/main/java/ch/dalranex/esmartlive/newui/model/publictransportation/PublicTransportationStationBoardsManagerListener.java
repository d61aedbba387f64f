package ch.dalranex.esmartlive.newui.model.publictransportation;

import app.model.PublicTransportationConfiguration;

import java.util.List;

/**
 * Callback for station boards fetched for a public transportation configuration
 */
public interface PublicTransportationStationBoardsManagerListener {

    /**
     * The managers pass a fresh copy of their cached list, so a receiver may change it without
     * touching the cache.
     */
    void onStationBoardsReadyForConfiguration(
            PublicTransportationConfiguration publicTransportationConfiguration,
            List<PublicTransportationStationBoard> ptStationBoards);

}
