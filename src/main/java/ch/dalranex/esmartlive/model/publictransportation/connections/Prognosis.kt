package ch.dalranex.esmartlive.model.publictransportation.connections

import p7.c_2

/**
 * Every field is Any?, so callers must check each value's type.
 */
data class Prognosis(
    @c_2("arrival")
    val arrival: Any?,
    @c_2("capacity1st")
    val capacity1st: Any?,
    @c_2("capacity2nd")
    val capacity2nd: Any?,
    @c_2("departure")
    val departure: Any?,
    @c_2("platform")
    val platform: Any?
)
