package ch.dalranex.esmartlive.model.scenes.api.dtos

import p7.c_2

/**
 * threshold, type and accessType are nullable Ints with no range check here.
 */
data class PowerProductionDto(
    @c_2("id")
    val id: Int? = null,
    @c_2("enabled")
    val enabled: Boolean? = null,
    @c_2("active")
    val active: Boolean? = null,
    @c_2("type")
    val type: Int? = null,
    @c_2("accessType")
    val accessType: Int? = null,
    @c_2("threshold")
    val threshold: Int? = null
)
