package ch.dalranex.sipservice

/**
 * Makes the collector that forwards the SIP service's events to one IncomingSipEvent.
 */
interface SipEventCollectorFactory {

    fun create(incomingSipEvent: IncomingSipEvent): SipEventsCollector
}
