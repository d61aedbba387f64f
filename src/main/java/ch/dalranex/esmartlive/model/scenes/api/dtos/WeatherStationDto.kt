/*
 * Gson-mapped weather station entry; every field is nullable with a null default, so any key
 * missing from the JSON simply stays null.
 */
package ch.dalranex.esmartlive.model.scenes.api.dtos

import com.google.gson.annotations.SerializedName

data class WeatherStationDto(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null,
    @SerializedName("active")
    val active: Boolean? = null,
    @SerializedName("channel")
    val channel: Int? = null,
    @SerializedName("accessType")
    val accessType: Int? = null,
    @SerializedName("threshold")
    val threshold: Int? = null
)
