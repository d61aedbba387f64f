/*
 * Holds a point that Gson fills from a JSON object with keys type, x and y.
 */
package ch.dalranex.esmartlive.model.publictransportation.stationboard

import com.google.gson.annotations.SerializedName

data class Coordinate(
    @field:SerializedName("type")
    val type: String?,
    @field:SerializedName("x")
    val x: Double?,
    @field:SerializedName("y")
    val y: Double?
)
