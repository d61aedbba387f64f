/*
 * Groups two station lists under the JSON keys from and to.
 */
package ch.dalranex.esmartlive.model.publictransportation.connections

import com.google.gson.annotations.SerializedName

/**
 * Either list is null, not empty, when its key is absent.
 */
data class Stations(
    @SerializedName("from")
    val from: List<From>?,
    @SerializedName("to")
    val to: List<To>?
)
