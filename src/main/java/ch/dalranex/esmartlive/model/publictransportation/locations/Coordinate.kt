/*
 * Gson model of a typed point, where x, y and type stay null when the JSON omits them.
 */
package ch.dalranex.esmartlive.model.publictransportation.locations

import com.google.gson.annotations.SerializedName

data class Coordinate(
    @SerializedName("type")
    val type: String?,
    @SerializedName("x")
    val x: Double?,
    @SerializedName("y")
    val y: Double?
)
