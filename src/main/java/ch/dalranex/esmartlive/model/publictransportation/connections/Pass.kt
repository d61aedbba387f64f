/*
 * Holds one stop within a journey, which Gson fills from JSON by matching each property to the key
 * in its SerializedName annotation.
 */
package ch.dalranex.esmartlive.model.publictransportation.connections

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable because Gson leaves a field null when its key is absent; the Any?
 * fields take whatever JSON type arrives, so callers must check it before use.
 */
data class Pass(
    @SerializedName("arrival")
    val arrival: String?,
    @SerializedName("arrivalTimestamp")
    val arrivalTimestamp: Long?,
    @SerializedName("delay")
    val delay: Any?,
    @SerializedName("departure")
    val departure: String?,
    @SerializedName("departureTimestamp")
    val departureTimestamp: Long?,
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
