/*
 * Top-level JSON result that Gson maps for a connections query: the connections found, plus the
 * from, to and stations data.
 */
package ch.dalranex.esmartlive.model.publictransportation.connections

import com.google.gson.annotations.SerializedName

data class ConnectionsResponse(

  @SerializedName("connections")
  val connections: List<Connection>?,

  @SerializedName("from")
  val from: From?,

  @SerializedName("stations")
  val stations: Stations?,

  @SerializedName("to")
  val to: To?

)
