package ch.dalranex.esmartlive.model.publictransportation.connections

import p7.c_2

/**
 * Any of arrival, departure, journey and walk may be null.
 */
data class Section(
    @c_2("arrival")
    val arrival: Arrival?,
    @c_2("departure")
    val departure: Departure?,
    @c_2("journey")
    val journey: Journey?,
    @c_2("walk")
    val walk: Walk?
)
