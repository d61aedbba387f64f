/*
 * Arrival point of one connection, filled by Gson from the JSON keys named in each
 * @SerializedName.
 */
package ch.dalranex.esmartlive.model.publictransportation.connections

import com.google.gson.annotations.SerializedName

/**
 * Gson leaves absent keys null, so every property is nullable; properties typed Any? hold whatever
 * Gson builds, such as a String, Double or map, so check the type before use.
 */
data class Arrival(

  @SerializedName("arrival")
  val arrival: String?,

  @SerializedName("arrivalTimestamp")
  val arrivalTimestamp: Long?,

  @SerializedName("delay")
  val delay: Any?,

  @SerializedName("departure")
  val departure: Any?,

  @SerializedName("departureTimestamp")
  val departureTimestamp: Any?,

  @SerializedName("location")
  val location: Location?,

  @SerializedName("platform")
  val platform: Any?,

  @SerializedName("prognosis")
  val prognosis: Prognosis?,

  @SerializedName("realtimeAvailability")
  val realtimeAvailability: Any?,

  @SerializedName("station")
  val station: Station?

)
