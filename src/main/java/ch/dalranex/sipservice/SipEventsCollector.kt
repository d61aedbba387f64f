/*
 * Reads the SIP call service's event flow and passes each event variant either to a handler on the
 * injected IncomingSipEvent or to a local log line for outgoing calls, codec priority results and
 * missed calls. ensureCollecting starts one collection coroutine on the given scope only when none
 * is running, and cancelCollecting stops it. The current job is the only state the methods share.
 * Integer call states and status codes are converted to pjsua2 enums before they are dispatched.
 */
package ch.dalranex.sipservice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.pjsip.pjsua2.pjsip_inv_state
import org.pjsip.pjsua2.pjsip_status_code

class SipEventsCollector(
    private val scope: CoroutineScope,
    private val sipEventRepository: SipCallService,
    private val incomingSipEvent: IncomingSipEvent
) {

    /**
     * Null until the first ensureCollecting call, and still set after cancellation, so callers
     * must check isActive and not only null.
     */
    private var collectJob: Job? = null

    private fun startCollecting() {
        // Cancels any earlier collector first, so at most one coroutine dispatches events.
        collectJob?.cancel()
        collectJob = scope.launch {
            sipEventRepository.getEventFlow().collect { event ->
                if (!isActive) return@collect
                when (event) {
                    is SipEvent.IncomingCall -> incomingSipEvent.onIncomingCall(
                        event.accountId,
                        event.callId,
                        event.callerUri,
                        event.isRingback
                    )

                    is SipEvent.CallStateChanged -> {
                        incomingSipEvent.onCallState(
                            event.accountId,
                            event.callId,
                            pjsip_inv_state.swigToEnum(event.state),
                            if (event.statusCode > 0) {
                                pjsip_status_code.swigToEnum(event.statusCode)
                            } else {
                                null
                            },
                            event.statusText,
                            event.userData,
                            event.hasMedia
                        )
                    }

                    is SipEvent.CallDisconnected -> {
                        incomingSipEvent.onStackStatus(event.callId)
                    }

                    is SipEvent.CallFailed -> {
                        incomingSipEvent.onRegistration(
                            event.callId,
                            pjsip_status_code.swigToEnum(event.statusCode)
                        )
                    }

                    is SipEvent.OutgoingCall -> {
                        logOutgoingCall(event.accountId, event.callId, event.number)
                    }

                    is SipEvent.CallCanceled -> {
                        incomingSipEvent.onCodecPriorities(event.callId)
                    }

                    is SipEvent.CodecPriorityChanged -> {
                        logCodecPriorities(event.success)
                    }

                    is SipEvent.MissedCall -> {
                        logMissedCall(event.callerName, event.callerNumber)
                    }
                }
            }
        }
    }

    fun logCodecPriorities(success: Boolean) {
        SipLogger.log(
            "SipEventsCollector",
            "Codec priorities ${if (success) "successfully set" else "set error"}"
        )
    }

    fun logMissedCall(callerName: String?, callerNumber: String?) {
        SipLogger.log("SipEventsCollector", "Missed call from $callerName / $callerNumber")
    }

    fun logOutgoingCall(accountId: String?, callId: Int, number: String?) {
        SipLogger.log(
            "SipEventsCollector",
            "onOutgoingCall - accountID: $accountId, callID: $callId, number: $number"
        )
    }

    fun ensureCollecting() {
        // Starts collecting when no job exists or the previous one has completed or been
        // cancelled, for example after cancelCollecting.
        if (collectJob == null || !collectJob!!.isActive) {
            startCollecting()
        }
    }

    fun cancelCollecting() {
        // Leaves the cancelled job in the field, so ensureCollecting sees it as inactive and
        // launches a new one.
        collectJob?.cancel()
    }

    companion object
}
