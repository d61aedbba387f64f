package ch.dalranex.esmartlive.model.publictransportation.stationboard

import p7.c_2

/**
 * Every value is Any?, so cast only after checking the runtime type.
 */
data class Prognosis(
    @field:c_2("arrival")
    val arrival: Any?,
    @field:c_2("capacity1st")
    val capacity1st: Any?,
    @field:c_2("capacity2nd")
    val capacity2nd: Any?,
    @field:c_2("departure")
    val departure: Any?,
    @field:c_2("platform")
    val platform: Any?
)
