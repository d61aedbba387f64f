package ch.dalranex.esmartlive.model.scenes.api.dtos

import p7.c_2

/**
 * Every field is nullable and defaults to null, so callers must handle absent values.
 */
data class AutomationDto(
        @c_2("id")
        val id: Int? = null,
        @c_2("enabled")
        val enabled: Boolean? = null,
        @c_2("active")
        val active: Boolean? = null,
        @c_2("automationId")
        val automationId: Int? = null,
        @c_2("automationType")
        val automationType: Int? = null
)
