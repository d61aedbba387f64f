/*
 * Holds the forecast values of a stop as Gson reads them from JSON.
 */
package ch.dalranex.esmartlive.model.publictransportation.connections

import com.google.gson.annotations.SerializedName

/**
 * All five properties are Any?, so Gson keeps the raw JSON type and callers must cast.
 */
data class Prognosis(
    @SerializedName("arrival")
    val arrival: Any?,
    @SerializedName("capacity1st")
    val capacity1st: Any?,
    @SerializedName("capacity2nd")
    val capacity2nd: Any?,
    @SerializedName("departure")
    val departure: Any?,
    @SerializedName("platform")
    val platform: Any?
)
