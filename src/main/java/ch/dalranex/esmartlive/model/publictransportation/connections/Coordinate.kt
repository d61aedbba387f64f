/*
 * A point given by x and y numbers with a type string, filled from JSON by Gson.
 */
package ch.dalranex.esmartlive.model.publictransportation.connections

import com.google.gson.annotations.SerializedName

data class Coordinate(

  @SerializedName("type")
  val type: String?,

  @SerializedName("x")
  val x: Double?,

  @SerializedName("y")
  val y: Double?

)
