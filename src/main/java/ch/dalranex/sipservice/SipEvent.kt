package ch.dalranex.sipservice

/**
 * What the SIP service reports on its event channel (SipCallService). SipEventsCollector hands each
 * one to the IncomingSipEvent of the call in progress.
 */
sealed class SipEvent {

    /** A call arrives on an account: handed on as onIncomingCall. */
    class IncomingCall(
        val accountId: String?,
        val callId: Int,
        val callerUri: String?,
        val isRingback: String?
    ) : SipEvent()

    /** The state of a call changed: handed on as onCallState. */
    class CallStateChanged(
        val accountId: String?,
        val callId: Int,
        val state: Int,
        val statusCode: Int,
        val statusText: Long,
        val userData: Boolean,
        val hasMedia: Boolean
    ) : SipEvent()

    /** The stack started or stopped: handed on as onStackStatus. */
    class CallDisconnected(val callId: Boolean) : SipEvent()

    /** The registration of an account ended with a status code: handed on as onRegistration. */
    class CallFailed(val callId: String?, val statusCode: Int) : SipEvent()

    /** A call was placed from an account; only logged. */
    class OutgoingCall(val accountId: String?, val callId: Int, val number: String?) : SipEvent()

    /** The codecs of the stack, to be given priorities: handed on as onCodecPriorities. */
    class CallCanceled(val callId: List<CodecPriority>?) : SipEvent()

    /** Whether new codec priorities were applied; only logged. */
    class CodecPriorityChanged(val success: Boolean) : SipEvent()

    /** A call was missed; only logged. */
    class MissedCall(val callerName: String?, val callerNumber: String?) : SipEvent()
}
