/*
 * Holds one station board entry's hour, delay, transport and direction as display strings, each
 * defaulting to "-".
 */
package ch.dalranex.esmartlive.newui.model.publictransportation

data class PublicTransportationStationBoard(
    val hour: String = "-",
    val delay: String = "-",
    val transportDescription: String = "-",
    val direction: String = "-"
)
