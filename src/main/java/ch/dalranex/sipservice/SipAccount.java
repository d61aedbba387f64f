package ch.dalranex.sipservice;

import org.pjsip.pjsua2.CallInfo;
import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_status_code;

/**
 * A SIP account held by the SipService, with its calls. There is no SIP network here: the
 * account registers on this machine, and the calls it knows change state only by the commands
 * given to it.
 */
public class SipAccount {

    private final SipCallService eventBus;
    private final SipCallRegistry calls;
    private final SipService service;
    private final SipAccountData data;

    public SipAccount(SipCallService eventBus, SipCallRegistry calls, SipService service, SipAccountData data) {
        this.eventBus = eventBus;
        this.calls = calls;
        this.service = service;
        this.data = data;
    }

    String getIdUri() {
        return data.getIdUri();
    }

    /** Registers the account and reports 200 OK. */
    void register() {
        eventBus.sendDigits(getIdUri(), pjsip_status_code.PJSIP_SC_OK.swigValue());
    }

    /**
     * A call arrives on this account (the stack's callback for an INVITE): it rings, is reported
     * with the caller's uri and name, and the ringtone starts.
     */
    void onIncomingCall(int callId, CallInfo info) {
        CallerUriParser caller = new CallerUriParser(info);
        calls.setState(getIdUri(), callId, pjsip_inv_state.PJSIP_INV_STATE_INCOMING, pjsip_status_code.PJSIP_SC_RINGING);
        eventBus.sendAccount(getIdUri(), callId, caller.getUri(), caller.getName());
        service.notificationHandler.startRingtone();
    }

    /** Answers a ringing call. */
    void accept(int callId) {
        pjsip_inv_state state = calls.getState(callId);
        if (state == pjsip_inv_state.PJSIP_INV_STATE_INCOMING || state == pjsip_inv_state.PJSIP_INV_STATE_EARLY) {
            calls.setState(getIdUri(), callId, pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED, pjsip_status_code.PJSIP_SC_OK);
        }
    }

    /** Refuses a ringing call. */
    void decline(int callId) {
        if (calls.getState(callId) != pjsip_inv_state.PJSIP_INV_STATE_NULL) {
            calls.setState(getIdUri(), callId, pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, pjsip_status_code.PJSIP_SC_DECLINE);
        }
    }

    /** Ends a call in any state. */
    void hangUp(int callId) {
        if (calls.getState(callId) != pjsip_inv_state.PJSIP_INV_STATE_NULL) {
            calls.setState(getIdUri(), callId, pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, pjsip_status_code.PJSIP_SC_REQUEST_TERMINATED);
        }
    }

    void setMute(int callId, boolean mute) {
        calls.setMute(callId, mute);
    }

    /** Ends the account's calls. */
    void remove() {
        calls.disconnectAll(getIdUri());
    }
}
