/*
 * Gson model for one station board entry, filled by reflection so that each JSON key named in
 * @SerializedName lands in the matching backing field, and nested passList and stop objects map
 * onto Pass and Stop.
 */
package ch.dalranex.esmartlive.model.publictransportation.stationboard

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable because Gson sets fields without calling this constructor, so a
 * missing key stays null; Any? properties hold whatever Gson builds, such as a Double for numbers.
 */
data class Stationboard(
    @field:SerializedName("operator") val operator: String?,
    @field:SerializedName("capacity1st") val capacity1st: Any?,
    @field:SerializedName("capacity2nd") val capacity2nd: Any?,
    @field:SerializedName("category") val category: String?,
    @field:SerializedName("categoryCode") val categoryCode: Any?,
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("number") val number: String?,
    @field:SerializedName("passList") val passList: List<Pass>?,
    @field:SerializedName("stop") val stop: Stop?,
    @field:SerializedName("subcategory") val subcategory: Any?,
    @field:SerializedName("to") val to: String?
)
