package ch.dalranex.esmartlive.model.publictransportation.stationboard

import p7.c_2

/**
 * stationboard may be null as well as empty; handle both.
 */
data class StationBoardResponse(
    @field:c_2("station")
    val station: Station?,
    @field:c_2("stationboard")
    val stationboard: List<Stationboard>?
)
