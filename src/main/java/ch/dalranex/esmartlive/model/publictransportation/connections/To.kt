/*
 * Holds one entry of the to station list as Gson reads it from JSON.
 */
package ch.dalranex.esmartlive.model.publictransportation.connections

import com.google.gson.annotations.SerializedName

/**
 * Its fields match Station, but this separate type is what each element of Stations.to
 * deserializes into.
 */
data class To(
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
