package ch.dalranex.esmartlive.model.publictransportation.stationboard

import p7.c_2

/**
 * Every field is nullable, so x may be present while y is null.
 */
data class Coordinate(
    @field:c_2("type")
    val type: String?,
    @field:c_2("x")
    val x: Double?,
    @field:c_2("y")
    val y: Double?
)
