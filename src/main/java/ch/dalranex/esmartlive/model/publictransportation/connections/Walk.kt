package ch.dalranex.esmartlive.model.publictransportation.connections

import p7.c_2

/**
 * Duration may be null, which callers must keep apart from zero.
 */
data class Walk(
    @c_2("duration")
    val duration: Int?
)
