package ch.dalranex.esmartlive.model.publictransportation.connections

import p7.c_2

/**
 * Every field is nullable. Here departure and departureTimestamp are untyped, unlike the String
 * and Long in Departure.
 */
data class Arrival(

  @c_2("arrival")
  val arrival: String?,

  @c_2("arrivalTimestamp")
  val arrivalTimestamp: Long?,

  @c_2("delay")
  val delay: Any?,

  @c_2("departure")
  val departure: Any?,

  @c_2("departureTimestamp")
  val departureTimestamp: Any?,

  @c_2("location")
  val location: Location?,

  @c_2("platform")
  val platform: Any?,

  @c_2("prognosis")
  val prognosis: Prognosis?,

  @c_2("realtimeAvailability")
  val realtimeAvailability: Any?,

  @c_2("station")
  val station: Station?

)
