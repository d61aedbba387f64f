package ch.dalranex.esmartlive.model.publictransportation.locations

import p7.c_2

/**
 * Score is typed Any? and every field is nullable, so check before reading.
 */
data class Station(
    @c_2("coordinate")
    val coordinate: Coordinate?,
    @c_2("distance")
    val distance: Int?,
    @c_2("icon")
    val icon: String?,
    @c_2("id")
    val id: String?,
    @c_2("name")
    val name: String?,
    @c_2("score")
    val score: Any?
)
