/*
 * Gson model for the timing and place of a stop, nested inside a station board entry and holding
 * Location, Prognosis and Station objects that are parsed the same way.
 */
package ch.dalranex.esmartlive.model.publictransportation.stationboard

import com.google.gson.annotations.SerializedName

/**
 * departureTimestamp is read as a Long and departure as a String, while arrival, arrivalTimestamp,
 * delay and realtimeAvailability stay untyped Any? values that callers must cast before use.
 */
data class Stop(
    @field:SerializedName("arrival") val arrival: Any?,
    @field:SerializedName("arrivalTimestamp") val arrivalTimestamp: Any?,
    @field:SerializedName("delay") val delay: Any?,
    @field:SerializedName("departure") val departure: String?,
    @field:SerializedName("departureTimestamp") val departureTimestamp: Long?,
    @field:SerializedName("location") val location: Location?,
    @field:SerializedName("platform") val platform: String?,
    @field:SerializedName("prognosis") val prognosis: Prognosis?,
    @field:SerializedName("realtimeAvailability") val realtimeAvailability: Any?,
    @field:SerializedName("station") val station: Station?
)
