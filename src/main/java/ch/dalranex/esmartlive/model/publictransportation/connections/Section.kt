/*
 * Holds one leg of a connection, mapped from JSON by Gson through the annotated keys.
 */
package ch.dalranex.esmartlive.model.publictransportation.connections

import com.google.gson.annotations.SerializedName

/**
 * Any of the four parts stays null when its key is missing.
 */
data class Section(
    @SerializedName("arrival")
    val arrival: Arrival?,
    @SerializedName("departure")
    val departure: Departure?,
    @SerializedName("journey")
    val journey: Journey?,
    @SerializedName("walk")
    val walk: Walk?
)
