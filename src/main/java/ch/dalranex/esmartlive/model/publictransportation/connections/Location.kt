/*
 * Gson fills this place record from JSON; its fields match From.
 */
package ch.dalranex.esmartlive.model.publictransportation.connections

import com.google.gson.annotations.SerializedName

data class Location(
    @field:SerializedName("coordinate") val coordinate: Coordinate?,
    @field:SerializedName("distance") val distance: Any?,
    @field:SerializedName("id") val id: String?,
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("score") val score: Any?
)
