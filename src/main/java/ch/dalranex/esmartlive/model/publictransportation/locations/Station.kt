/*
 * Gson model of one station in a locations reply, with its position nested as a Coordinate and
 * every field nullable.
 */
package ch.dalranex.esmartlive.model.publictransportation.locations

import com.google.gson.annotations.SerializedName

/**
 * Because score is Any?, Gson yields a Double when the JSON holds a number.
 */
data class Station(
    @SerializedName("coordinate")
    val coordinate: Coordinate?,
    @SerializedName("distance")
    val distance: Int?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("score")
    val score: Any?
)
