/*
 * Holds one scene as read from or written to JSON with Gson, each field's SerializedName giving
 * its key, including the snake_case gpio_linked_* keys. Nested lists carry the scene's nodes,
 * automations, delays, power production, temperature sensors and weather stations as their own
 * DTOs.
 */
package ch.dalranex.esmartlive.model.scenes.api.dtos

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson can build instances through the generated no-arg
 * constructor: a key absent from the JSON leaves id at 0, accessType at 1 and the rest null, while
 * an explicit JSON null still overwrites accessType.
 */
data class SceneDto(
    @field:SerializedName("automations")
    val automations: List<AutomationDto>? = null,

    @field:SerializedName("nodeGroupId")
    val nodeGroupId: Int? = null,

    @field:SerializedName("delayed")
    val delayed: List<DelayedDto>? = null,

    @field:SerializedName("powerProduction")
    val powerProduction: List<PowerProductionDto>? = null,

    @field:SerializedName("gpio_linked_direction")
    val gpioLinkedDirection: String? = null,

    @field:SerializedName("version")
    val version: String? = null,

    @field:SerializedName("picture")
    val picture: String? = null,

    @field:SerializedName("id")
    val id: Int = 0,

    @field:SerializedName("num")
    val num: Int? = null,

    @field:SerializedName("sector")
    val sector: Int? = null,

    @field:SerializedName("tempSensor")
    val tempSensor: List<TempSensorDto>? = null,

    @field:SerializedName("nodes")
    val nodes: List<SceneNodeDto>? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("active")
    val active: Boolean? = null,

    @field:SerializedName("gpio_linked_function")
    val gpioLinkedFunction: String? = null,

    @field:SerializedName("weatherStation")
    val weatherStation: List<WeatherStationDto>? = null,

    @field:SerializedName("accessType")
    val accessType: Int? = 1,
)
