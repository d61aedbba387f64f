package ch.dalranex.esmartlive.model.publictransportation.locations

import p7.c_2

/**
 * The stations list may be null as well as empty, so handle both cases.
 */
data class LocationsResponse(
    @c_2("stations")
    val stations: List<Station>?
)
