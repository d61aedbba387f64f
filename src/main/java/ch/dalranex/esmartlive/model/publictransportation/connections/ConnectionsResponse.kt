package ch.dalranex.esmartlive.model.publictransportation.connections

import p7.c_2

/**
 * Every field may be null, so connections can be null rather than empty.
 */
data class ConnectionsResponse(

  @c_2("connections")
  val connections: List<Connection>?,

  @c_2("from")
  val from: From?,

  @c_2("stations")
  val stations: Stations?,

  @c_2("to")
  val to: To?

)
