/*
 * Gson fills one stop record from JSON, nesting Location, Prognosis and Station; absent keys stay
 * null.
 */
package ch.dalranex.esmartlive.model.publictransportation.connections

import com.google.gson.annotations.SerializedName

/**
 * Departure fields are typed String? and Long?, while arrival, delay and platform are Any?, taking
 * whatever Gson builds.
 */
data class FromX(
    @field:SerializedName("arrival") val arrival: Any?,
    @field:SerializedName("arrivalTimestamp") val arrivalTimestamp: Any?,
    @field:SerializedName("delay") val delay: Any?,
    @field:SerializedName("departure") val departure: String?,
    @field:SerializedName("departureTimestamp") val departureTimestamp: Long?,
    @field:SerializedName("location") val location: Location?,
    @field:SerializedName("platform") val platform: Any?,
    @field:SerializedName("prognosis") val prognosis: Prognosis?,
    @field:SerializedName("realtimeAvailability") val realtimeAvailability: Any?,
    @field:SerializedName("station") val station: Station?
)
