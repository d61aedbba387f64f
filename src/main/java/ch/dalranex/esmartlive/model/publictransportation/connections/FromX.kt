package ch.dalranex.esmartlive.model.publictransportation.connections

import p7.c_2

/**
 * Only departureTimestamp is typed as a number; arrival, arrivalTimestamp, delay and platform are
 * Any?, so callers must test their runtime type first.
 */
data class FromX(
    @field:c_2("arrival") val arrival: Any?,
    @field:c_2("arrivalTimestamp") val arrivalTimestamp: Any?,
    @field:c_2("delay") val delay: Any?,
    @field:c_2("departure") val departure: String?,
    @field:c_2("departureTimestamp") val departureTimestamp: Long?,
    @field:c_2("location") val location: Location?,
    @field:c_2("platform") val platform: Any?,
    @field:c_2("prognosis") val prognosis: Prognosis?,
    @field:c_2("realtimeAvailability") val realtimeAvailability: Any?,
    @field:c_2("station") val station: Station?
)
