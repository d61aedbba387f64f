package ch.dalranex.esmartlive.model.publictransportation.connections

import p7.c_2

/**
 * Either list may be null, which differs from an empty list.
 */
data class Stations(
    @c_2("from")
    val from: List<From>?,
    @c_2("to")
    val to: List<To>?
)
