/*
 * Gson fills this place record from JSON; absent keys stay null.
 */
package ch.dalranex.esmartlive.model.publictransportation.connections

import com.google.gson.annotations.SerializedName

/**
 * distance and score are Any?, so Gson chooses their runtime type.
 */
data class From(
    @field:SerializedName("coordinate") val coordinate: Coordinate?,
    @field:SerializedName("distance") val distance: Any?,
    @field:SerializedName("id") val id: String?,
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("score") val score: Any?
)
