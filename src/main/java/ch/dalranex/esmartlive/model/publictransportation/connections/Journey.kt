/*
 * Gson fills one journey from JSON, with passList holding Pass records in array order and absent
 * keys left null.
 */
package ch.dalranex.esmartlive.model.publictransportation.connections

import com.google.gson.annotations.SerializedName

/**
 * Capacities, categoryCode and subcategory are Any?; operator, category, name, number and to are
 * plain strings.
 */
data class Journey(
    @field:SerializedName("operator") val operator: String?,
    @field:SerializedName("capacity1st") val capacity1st: Any?,
    @field:SerializedName("capacity2nd") val capacity2nd: Any?,
    @field:SerializedName("category") val category: String?,
    @field:SerializedName("categoryCode") val categoryCode: Any?,
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("number") val number: String?,
    @field:SerializedName("passList") val passList: List<Pass>?,
    @field:SerializedName("subcategory") val subcategory: Any?,
    @field:SerializedName("to") val to: String?
)
