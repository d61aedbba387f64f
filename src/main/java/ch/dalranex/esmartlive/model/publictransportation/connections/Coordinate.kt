package ch.dalranex.esmartlive.model.publictransportation.connections

import p7.c_2

/**
 * x and y are each nullable on their own, so check both before using a point.
 */
data class Coordinate(

  @c_2("type")
  val type: String?,

  @c_2("x")
  val x: Double?,

  @c_2("y")
  val y: Double?

)
