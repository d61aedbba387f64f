/*
 * Mirrors Location field for field, so the same JSON object can be read as either type.
 */
package ch.dalranex.esmartlive.model.publictransportation.stationboard

import com.google.gson.annotations.SerializedName

/**
 * Two Station values are equal only when all five properties, including the parsed distance and
 * score, are equal.
 */
data class Station(
    @field:SerializedName("coordinate")
    val coordinate: Coordinate?,
    @field:SerializedName("distance")
    val distance: Any?,
    @field:SerializedName("id")
    val id: String?,
    @field:SerializedName("name")
    val name: String?,
    @field:SerializedName("score")
    val score: Any?
)
