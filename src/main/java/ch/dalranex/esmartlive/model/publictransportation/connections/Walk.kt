/*
 * Carries a walking leg's duration, which is null when the JSON omits it.
 */
package ch.dalranex.esmartlive.model.publictransportation.connections

import com.google.gson.annotations.SerializedName

data class Walk(
    @SerializedName("duration")
    val duration: Int?
)
