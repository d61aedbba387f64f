/*
 * Carries a power production condition between JSON and Kotlin through Gson, pairing integer codes
 * with a threshold.
 */
package ch.dalranex.esmartlive.model.scenes.api.dtos

import com.google.gson.annotations.SerializedName

/**
 * Each field is nullable and stays null when its key is absent.
 */
data class PowerProductionDto(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null,
    @SerializedName("active")
    val active: Boolean? = null,
    @SerializedName("type")
    val type: Int? = null,
    @SerializedName("accessType")
    val accessType: Int? = null,
    @SerializedName("threshold")
    val threshold: Int? = null
)
