/*
 * Holds one endpoint of a connection as Gson reads it from JSON, with every field nullable so that
 * a key missing from the JSON leaves null.
 */
package ch.dalranex.esmartlive.model.publictransportation.connections

import com.google.gson.annotations.SerializedName

/**
 * Fields typed Any? hold whatever Gson parses, for example a Double for a JSON number, so callers
 * must cast them.
 */
data class ToX(
    @SerializedName("arrival")
    val arrival: String?,
    @SerializedName("arrivalTimestamp")
    val arrivalTimestamp: Long?,
    @SerializedName("delay")
    val delay: Any?,
    @SerializedName("departure")
    val departure: Any?,
    @SerializedName("departureTimestamp")
    val departureTimestamp: Any?,
    @SerializedName("location")
    val location: Location?,
    @SerializedName("platform")
    val platform: Any?,
    @SerializedName("prognosis")
    val prognosis: Prognosis?,
    @SerializedName("realtimeAvailability")
    val realtimeAvailability: Any?,
    @SerializedName("station")
    val station: Station?
)
