/*
 * Gson mapping of one temperature sensor within a scene: id and nodeId, enabled and active flags,
 * type, accessType and an integer threshold.
 */
package ch.dalranex.esmartlive.model.scenes.api.dtos

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a missing key stays null; accessType gets no default of 1 here.
 */
data class TempSensorDto(
    @field:SerializedName("id")
    val id: Int? = null,

    @field:SerializedName("enabled")
    val enabled: Boolean? = null,

    @field:SerializedName("nodeId")
    val nodeId: Int? = null,

    @field:SerializedName("active")
    val active: Boolean? = null,

    @field:SerializedName("type")
    val type: Int? = null,

    @field:SerializedName("accessType")
    val accessType: Int? = null,

    @field:SerializedName("threshold")
    val threshold: Int? = null,
)
