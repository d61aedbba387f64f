package ch.dalranex.esmartlive.model.publictransportation.connections

import p7.c_2

/**
 * All fields are nullable; delay, platform and realtimeAvailability are Any?, so callers must
 * check type before use.
 */
data class Pass(
    @c_2("arrival")
    val arrival: String?,
    @c_2("arrivalTimestamp")
    val arrivalTimestamp: Long?,
    @c_2("delay")
    val delay: Any?,
    @c_2("departure")
    val departure: String?,
    @c_2("departureTimestamp")
    val departureTimestamp: Long?,
    @c_2("location")
    val location: Location?,
    @c_2("platform")
    val platform: Any?,
    @c_2("prognosis")
    val prognosis: Prognosis?,
    @c_2("realtimeAvailability")
    val realtimeAvailability: Any?,
    @c_2("station")
    val station: Station?
)
