/*
 * Describes a named place read by Gson from JSON, with an optional Coordinate.
 */
package ch.dalranex.esmartlive.model.publictransportation.stationboard

import com.google.gson.annotations.SerializedName

/**
 * The Any-typed distance and score keep whatever JSON value arrives: Gson turns a number into a
 * Double and an object into a map.
 */
data class Location(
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
