package ch.dalranex.esmartlive.model.publictransportation.locations

import p7.c_2

/**
 * Either x or y may be null, so check both before using a position.
 */
data class Coordinate(
    @c_2("type")
    val type: String?,
    @c_2("x")
    val x: Double?,
    @c_2("y")
    val y: Double?
)
