/*
 * Carries one automation record between JSON and Kotlin through Gson key bindings.
 */
package ch.dalranex.esmartlive.model.scenes.api.dtos

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key absent from the JSON stays null.
 */
data class AutomationDto(
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("enabled")
        val enabled: Boolean? = null,
        @SerializedName("active")
        val active: Boolean? = null,
        @SerializedName("automationId")
        val automationId: Int? = null,
        @SerializedName("automationType")
        val automationType: Int? = null
)
