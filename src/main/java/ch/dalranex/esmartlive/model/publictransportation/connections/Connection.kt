package ch.dalranex.esmartlive.model.publictransportation.connections

import p7.c_2

/**
 * Endpoints use FromX and ToX, not the From and To of ConnectionsResponse. A null transfers is not
 * zero.
 */
data class Connection(

  @c_2("capacity1st")
  val capacity1st: Any?,

  @c_2("capacity2nd")
  val capacity2nd: Any?,

  @c_2("duration")
  val duration: String?,

  @c_2("from")
  val from: FromX?,

  @c_2("products")
  val products: List<String>?,

  @c_2("sections")
  val sections: List<Section>?,

  @c_2("service")
  val service: Any?,

  @c_2("to")
  val to: ToX?,

  @c_2("transfers")
  val transfers: Int?

)
