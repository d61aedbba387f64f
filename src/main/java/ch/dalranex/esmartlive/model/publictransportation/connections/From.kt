package ch.dalranex.esmartlive.model.publictransportation.connections

import p7.c_2

/**
 * Every property is nullable, and the Any? ones must be type-checked before use.
 */
data class From(
    @field:c_2("coordinate") val coordinate: Coordinate?,
    @field:c_2("distance") val distance: Any?,
    @field:c_2("id") val id: String?,
    @field:c_2("name") val name: String?,
    @field:c_2("score") val score: Any?
)
