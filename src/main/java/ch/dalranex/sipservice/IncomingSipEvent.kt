/*
 * Declares one callback per kind of SIP service event: call state, stack status, registration
 * result, an arriving call and the stack's codec list.
 */
package ch.dalranex.sipservice

import org.pjsip.pjsua2.pjsip_inv_state
import org.pjsip.pjsua2.pjsip_status_code

/**
 * Receives the SIP events of one call, as SipEventsCollector hands them on.
 */
interface IncomingSipEvent {

    /**
     * isMute and isSpeaker are the call's settings at the time of the state change.
     */
    fun onCallState(
        accountId: String?,
        sessionId: Int,
        callStateCode: pjsip_inv_state,
        lastStatusCode: pjsip_status_code?,
        durationMs: Long,
        isMute: Boolean,
        isSpeaker: Boolean
    )

    fun onStackStatus(started: Boolean)

    fun onRegistration(account: String?, registrationStateCode: pjsip_status_code)

    fun onIncomingCall(accountId: String?, callId: Int, taglineRemote: String?, name: String?)

    fun onCodecPriorities(codecPriorities: List<CodecPriority>?)
}
