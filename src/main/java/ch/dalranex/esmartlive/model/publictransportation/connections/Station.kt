/*
 * Holds a station entry that Gson reads from JSON, with coordinates and name.
 */
package ch.dalranex.esmartlive.model.publictransportation.connections

import com.google.gson.annotations.SerializedName

/**
 * It has the same five keys as To; distance and score are Any?, so their JSON type is not fixed.
 */
data class Station(
    @SerializedName("coordinate")
    val coordinate: Coordinate?,
    @SerializedName("distance")
    val distance: Any?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("score")
    val score: Any?
)
