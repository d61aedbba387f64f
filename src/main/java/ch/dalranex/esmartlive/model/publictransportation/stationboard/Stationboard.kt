package ch.dalranex.esmartlive.model.publictransportation.stationboard

import p7.c_2

/**
 * All properties are nullable and the Any? ones have no fixed type, so callers must null-check and
 * cast them.
 */
data class Stationboard(
    @field:c_2("operator") val operator: String?,
    @field:c_2("capacity1st") val capacity1st: Any?,
    @field:c_2("capacity2nd") val capacity2nd: Any?,
    @field:c_2("category") val category: String?,
    @field:c_2("categoryCode") val categoryCode: Any?,
    @field:c_2("name") val name: String?,
    @field:c_2("number") val number: String?,
    @field:c_2("passList") val passList: List<Pass>?,
    @field:c_2("stop") val stop: Stop?,
    @field:c_2("subcategory") val subcategory: Any?,
    @field:c_2("to") val to: String?
)
