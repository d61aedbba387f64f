package ch.dalranex.sipservice;

import java.util.HashMap;
import java.util.Map;

import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_status_code;

/**
 * The calls of one account and their states. Every change is reported on the event bus as a call
 * state event.
 */
public class SipCallRegistry {

    private final SipCallService eventBus;
    private final Map<Integer, pjsip_inv_state> states = new HashMap<>();
    private final Map<Integer, Boolean> mutes = new HashMap<>();

    public SipCallRegistry(SipCallService eventBus) {
        this.eventBus = eventBus;
    }

    /** The state of the call, NULL when there is no such call. */
    synchronized pjsip_inv_state getState(int callId) {
        pjsip_inv_state state = states.get(callId);
        return state != null ? state : pjsip_inv_state.PJSIP_INV_STATE_NULL;
    }

    /** Moves a call to a state; a disconnected call is forgotten after it is reported. */
    synchronized void setState(String accountId, int callId, pjsip_inv_state state, pjsip_status_code code) {
        boolean mute = Boolean.TRUE.equals(mutes.get(callId));
        if (state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
            states.remove(callId);
            mutes.remove(callId);
        } else {
            states.put(callId, state);
        }
        eventBus.connect(accountId, callId, state.swigValue(), code != null ? code.swigValue() : 0, 0L, mute, false);
    }

    synchronized void setMute(int callId, boolean mute) {
        if (states.containsKey(callId)) {
            mutes.put(callId, mute);
        }
    }

    /** Ends every call still known, as when the account goes away. */
    synchronized void disconnectAll(String accountId) {
        for (Integer callId : states.keySet().toArray(new Integer[0])) {
            setState(accountId, callId, pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, pjsip_status_code.PJSIP_SC_REQUEST_TERMINATED);
        }
    }
}
