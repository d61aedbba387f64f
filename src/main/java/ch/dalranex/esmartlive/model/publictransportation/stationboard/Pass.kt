/*
 * Models one stop as Gson reads it, pairing text times with numeric timestamps and nesting
 * Location, Station and Prognosis.
 */
package ch.dalranex.esmartlive.model.publictransportation.stationboard

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves null rather than failing,
 * while Long timestamps reject fractional numbers at parse time.
 */
data class Pass(
    @field:SerializedName("arrival")
    val arrival: String?,
    @field:SerializedName("arrivalTimestamp")
    val arrivalTimestamp: Long?,
    @field:SerializedName("delay")
    val delay: Any?,
    @field:SerializedName("departure")
    val departure: String?,
    @field:SerializedName("departureTimestamp")
    val departureTimestamp: Long?,
    @field:SerializedName("location")
    val location: Location?,
    @field:SerializedName("platform")
    val platform: String?,
    @field:SerializedName("prognosis")
    val prognosis: Prognosis?,
    @field:SerializedName("realtimeAvailability")
    val realtimeAvailability: Any?,
    @field:SerializedName("station")
    val station: Station?
)
