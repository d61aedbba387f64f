package ch.dalranex.esmartlive.model.scenes.api.dtos

import p7.c_2

/**
 * Every field defaults to null, so any of them may be absent.
 */
data class WeatherStationDto(
    @c_2("id")
    val id: Int? = null,
    @c_2("enabled")
    val enabled: Boolean? = null,
    @c_2("active")
    val active: Boolean? = null,
    @c_2("channel")
    val channel: Int? = null,
    @c_2("accessType")
    val accessType: Int? = null,
    @c_2("threshold")
    val threshold: Int? = null
)
