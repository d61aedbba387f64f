package ch.dalranex.esmartlive.model.scenes.api.dtos

import p7.c_2

/**
 * Every field has a default, so an instance can be built with no arguments. id defaults to 0
 * rather than null, so an absent id is indistinguishable from 0; accessType defaults to 1, not
 * null.
 */
data class SceneDto(
    @field:c_2("automations")
    val automations: List<AutomationDto>? = null,

    @field:c_2("nodeGroupId")
    val nodeGroupId: Int? = null,

    @field:c_2("delayed")
    val delayed: List<DelayedDto>? = null,

    @field:c_2("powerProduction")
    val powerProduction: List<PowerProductionDto>? = null,

    @field:c_2("gpio_linked_direction")
    val gpioLinkedDirection: String? = null,

    @field:c_2("version")
    val version: String? = null,

    @field:c_2("picture")
    val picture: String? = null,

    @field:c_2("id")
    val id: Int = 0,

    @field:c_2("num")
    val num: Int? = null,

    @field:c_2("sector")
    val sector: Int? = null,

    @field:c_2("tempSensor")
    val tempSensor: List<TempSensorDto>? = null,

    @field:c_2("nodes")
    val nodes: List<SceneNodeDto>? = null,

    @field:c_2("name")
    val name: String? = null,

    @field:c_2("active")
    val active: Boolean? = null,

    @field:c_2("gpio_linked_function")
    val gpioLinkedFunction: String? = null,

    @field:c_2("weatherStation")
    val weatherStation: List<WeatherStationDto>? = null,

    @field:c_2("accessType")
    val accessType: Int? = 1,
)
