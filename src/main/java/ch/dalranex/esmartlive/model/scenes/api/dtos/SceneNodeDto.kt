/*
 * Gson-mapped scene entry tying one node, by nodeId, to its active flag and a list of numeric data
 * values.
 */
package ch.dalranex.esmartlive.model.scenes.api.dtos

import com.google.gson.annotations.SerializedName

data class SceneNodeDto(
    @field:SerializedName("data")
    val data: List<Double>? = null,

    @field:SerializedName("active")
    val active: Boolean? = null,

    @field:SerializedName("nodeId")
    val nodeId: Int? = null,
)
