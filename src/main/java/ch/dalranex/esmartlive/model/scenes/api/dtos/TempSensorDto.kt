package ch.dalranex.esmartlive.model.scenes.api.dtos

import p7.c_2

/**
 * Unlike SceneDto, id and accessType default to null here, so absence stays distinct from 0 or 1.
 */
data class TempSensorDto(
    @field:c_2("id")
    val id: Int? = null,

    @field:c_2("enabled")
    val enabled: Boolean? = null,

    @field:c_2("nodeId")
    val nodeId: Int? = null,

    @field:c_2("active")
    val active: Boolean? = null,

    @field:c_2("type")
    val type: Int? = null,

    @field:c_2("accessType")
    val accessType: Int? = null,

    @field:c_2("threshold")
    val threshold: Int? = null,
)
