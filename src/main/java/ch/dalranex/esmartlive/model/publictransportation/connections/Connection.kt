/*
 * One route between two places as Gson reads it from JSON, tying its endpoints to the sections
 * travelled and to summary data such as duration and transfers.
 */
package ch.dalranex.esmartlive.model.publictransportation.connections

import com.google.gson.annotations.SerializedName

/**
 * A missing transfers key gives null rather than zero, and duration stays the raw JSON string.
 */
data class Connection(

  @SerializedName("capacity1st")
  val capacity1st: Any?,

  @SerializedName("capacity2nd")
  val capacity2nd: Any?,

  @SerializedName("duration")
  val duration: String?,

  @SerializedName("from")
  val from: FromX?,

  @SerializedName("products")
  val products: List<String>?,

  @SerializedName("sections")
  val sections: List<Section>?,

  @SerializedName("service")
  val service: Any?,

  @SerializedName("to")
  val to: ToX?,

  @SerializedName("transfers")
  val transfers: Int?

)
