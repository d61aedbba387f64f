/*
 * Top-level Gson payload wrapping the scene list together with a fullConfig flag.
 */
package ch.dalranex.esmartlive.model.scenes.api.dtos

import com.google.gson.annotations.SerializedName

data class ScenesConfigDto(
    @field:SerializedName("fullConfig")
    val fullConfig: Boolean? = null,

    @field:SerializedName("scenes")
    val scenes: List<SceneDto>? = null,
)
