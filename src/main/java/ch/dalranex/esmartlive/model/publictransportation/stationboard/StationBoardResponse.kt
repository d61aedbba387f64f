/*
 * Top-level result that Gson fills from a JSON object with station and stationboard keys.
 */
package ch.dalranex.esmartlive.model.publictransportation.stationboard

import com.google.gson.annotations.SerializedName

/**
 * An absent stationboard array gives null, not an empty list, so callers must handle both.
 */
data class StationBoardResponse(
    @field:SerializedName("station")
    val station: Station?,
    @field:SerializedName("stationboard")
    val stationboard: List<Stationboard>?
)
