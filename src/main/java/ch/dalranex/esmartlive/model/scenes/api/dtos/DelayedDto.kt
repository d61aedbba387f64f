/*
 * Carries a scheduled item between JSON and Kotlin through Gson: a time as a raw number and as
 * preformatted text, plus one repeat flag per weekday.
 */
package ch.dalranex.esmartlive.model.scenes.api.dtos

import com.google.gson.annotations.SerializedName

/**
 * The seven weekday flags are separate nullable booleans, so callers must decide whether a null
 * flag counts as false.
 */
data class DelayedDto(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("repeatThursdays")
    val repeatThursdays: Boolean? = null,
    @SerializedName("repeatSundays")
    val repeatSundays: Boolean? = null,
    @SerializedName("repeatTuesdays")
    val repeatTuesdays: Boolean? = null,
    @SerializedName("repeatSaturdays")
    val repeatSaturdays: Boolean? = null,
    @SerializedName("dateTime")
    val dateTime: Long? = null,
    @SerializedName("repeatWednesdays")
    val repeatWednesdays: Boolean? = null,
    @SerializedName("active")
    val active: Boolean? = null,
    @SerializedName("formattedDateTime")
    val formattedDateTime: String? = null,
    @SerializedName("repeatMondays")
    val repeatMondays: Boolean? = null,
    @SerializedName("repeatFridays")
    val repeatFridays: Boolean? = null
)
