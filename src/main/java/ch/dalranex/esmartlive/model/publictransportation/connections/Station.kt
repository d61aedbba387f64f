package ch.dalranex.esmartlive.model.publictransportation.connections

import p7.c_2

/**
 * Distance and score are Any?; id and name may be null.
 */
data class Station(
    @c_2("coordinate")
    val coordinate: Coordinate?,
    @c_2("distance")
    val distance: Any?,
    @c_2("id")
    val id: String?,
    @c_2("name")
    val name: String?,
    @c_2("score")
    val score: Any?
)
