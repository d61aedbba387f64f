package ch.dalranex.esmartlive.model.scenes.api.dtos

import p7.c_2

/**
 * All three fields default to null; callers must handle each being absent.
 */
data class SceneNodeDto(
    @field:c_2("data")
    val data: List<Double>? = null,

    @field:c_2("active")
    val active: Boolean? = null,

    @field:c_2("nodeId")
    val nodeId: Int? = null,
)
