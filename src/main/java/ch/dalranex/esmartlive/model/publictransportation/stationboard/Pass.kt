package ch.dalranex.esmartlive.model.publictransportation.stationboard

import p7.c_2

/**
 * Arrival and departure each come as a String and as a Long timestamp, and either one of a pair
 * may be null without the other.
 */
data class Pass(
    @field:c_2("arrival")
    val arrival: String?,
    @field:c_2("arrivalTimestamp")
    val arrivalTimestamp: Long?,
    @field:c_2("delay")
    val delay: Any?,
    @field:c_2("departure")
    val departure: String?,
    @field:c_2("departureTimestamp")
    val departureTimestamp: Long?,
    @field:c_2("location")
    val location: Location?,
    @field:c_2("platform")
    val platform: String?,
    @field:c_2("prognosis")
    val prognosis: Prognosis?,
    @field:c_2("realtimeAvailability")
    val realtimeAvailability: Any?,
    @field:c_2("station")
    val station: Station?
)
