package ch.dalranex.esmartlive.model.scenes.api.dtos

import p7.c_2

/**
 * Each weekday has its own nullable repeat flag, so null is distinct from false; dateTime and
 * formattedDateTime are separate fields that nothing here keeps consistent.
 */
data class DelayedDto(
    @c_2("id")
    val id: Int? = null,
    @c_2("repeatThursdays")
    val repeatThursdays: Boolean? = null,
    @c_2("repeatSundays")
    val repeatSundays: Boolean? = null,
    @c_2("repeatTuesdays")
    val repeatTuesdays: Boolean? = null,
    @c_2("repeatSaturdays")
    val repeatSaturdays: Boolean? = null,
    @c_2("dateTime")
    val dateTime: Long? = null,
    @c_2("repeatWednesdays")
    val repeatWednesdays: Boolean? = null,
    @c_2("active")
    val active: Boolean? = null,
    @c_2("formattedDateTime")
    val formattedDateTime: String? = null,
    @c_2("repeatMondays")
    val repeatMondays: Boolean? = null,
    @c_2("repeatFridays")
    val repeatFridays: Boolean? = null
)
