/*
 * Holds one connection's departure and arrival hours, duration, delay, transport and platform as
 * display strings, each defaulting to "-".
 */
package ch.dalranex.esmartlive.newui.model.publictransportation

data class PublicTransportationConnection(
    val hourFrom: String = "-",
    val hourTo: String = "-",
    val duration: String = "-",
    val delay: String = "-",
    val transportDescription: String = "-",
    val platform: String = "-"
)
