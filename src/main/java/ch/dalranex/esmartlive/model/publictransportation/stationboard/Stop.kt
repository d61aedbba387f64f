package ch.dalranex.esmartlive.model.publictransportation.stationboard

import p7.c_2

/**
 * Only departureTimestamp is typed as a Long. Arrival, arrivalTimestamp and delay are Any?, so
 * check their runtime type before use.
 */
data class Stop(
    @field:c_2("arrival") val arrival: Any?,
    @field:c_2("arrivalTimestamp") val arrivalTimestamp: Any?,
    @field:c_2("delay") val delay: Any?,
    @field:c_2("departure") val departure: String?,
    @field:c_2("departureTimestamp") val departureTimestamp: Long?,
    @field:c_2("location") val location: Location?,
    @field:c_2("platform") val platform: String?,
    @field:c_2("prognosis") val prognosis: Prognosis?,
    @field:c_2("realtimeAvailability") val realtimeAvailability: Any?,
    @field:c_2("station") val station: Station?
)
