/*
 * Holds forecast values parsed by Gson, with every JSON shape left open as Any?.
 */
package ch.dalranex.esmartlive.model.publictransportation.stationboard

import com.google.gson.annotations.SerializedName

/**
 * Callers must type-check each value before use: a JSON string stays a String, a number becomes a
 * Double, and null or a missing key gives null.
 */
data class Prognosis(
    @field:SerializedName("arrival")
    val arrival: Any?,
    @field:SerializedName("capacity1st")
    val capacity1st: Any?,
    @field:SerializedName("capacity2nd")
    val capacity2nd: Any?,
    @field:SerializedName("departure")
    val departure: Any?,
    @field:SerializedName("platform")
    val platform: Any?
)
