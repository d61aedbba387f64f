package ch.dalranex.esmartlive.model.publictransportation.connections

import p7.c_2

/**
 * Every field is nullable, and several are typed Any?, so callers must check each value's runtime
 * type before using it.
 */
data class ToX(
    @c_2("arrival")
    val arrival: String?,
    @c_2("arrivalTimestamp")
    val arrivalTimestamp: Long?,
    @c_2("delay")
    val delay: Any?,
    @c_2("departure")
    val departure: Any?,
    @c_2("departureTimestamp")
    val departureTimestamp: Any?,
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
