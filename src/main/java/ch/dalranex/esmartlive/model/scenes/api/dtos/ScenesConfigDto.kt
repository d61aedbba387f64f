package ch.dalranex.esmartlive.model.scenes.api.dtos

import p7.c_2

/**
 * Both fields default to null, so absent scenes yields null, not an empty list.
 */
data class ScenesConfigDto(
    @field:c_2("fullConfig")
    val fullConfig: Boolean? = null,

    @field:c_2("scenes")
    val scenes: List<SceneDto>? = null,
)
