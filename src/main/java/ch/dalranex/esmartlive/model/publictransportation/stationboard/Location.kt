package ch.dalranex.esmartlive.model.publictransportation.stationboard

import p7.c_2

/**
 * distance and score are typed Any?, so check their runtime type before using them.
 */
data class Location(
    @field:c_2("coordinate")
    val coordinate: Coordinate?,
    @field:c_2("distance")
    val distance: Any?,
    @field:c_2("id")
    val id: String?,
    @field:c_2("name")
    val name: String?,
    @field:c_2("score")
    val score: Any?
)
