/*
 * Wraps the stations list of a JSON reply, which is null when that key is absent.
 */
package ch.dalranex.esmartlive.model.publictransportation.locations

import com.google.gson.annotations.SerializedName

data class LocationsResponse(
    @SerializedName("stations")
    val stations: List<Station>?
)
