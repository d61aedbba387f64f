/*
 * Departure point of one connection, filled by Gson from JSON with the same keys as Arrival, but
 * with departure and departureTimestamp typed String? and Long? here.
 */
package ch.dalranex.esmartlive.model.publictransportation.connections

import com.google.gson.annotations.SerializedName

/**
 * Both timestamps are Long?, so an absent value arrives as null, not 0; check for null before
 * doing arithmetic with them.
 */
data class Departure(

  @SerializedName("arrival")
  val arrival: String?,

  @SerializedName("arrivalTimestamp")
  val arrivalTimestamp: Long?,

  @SerializedName("delay")
  val delay: Any?,

  @SerializedName("departure")
  val departure: String?,

  @SerializedName("departureTimestamp")
  val departureTimestamp: Long?,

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
