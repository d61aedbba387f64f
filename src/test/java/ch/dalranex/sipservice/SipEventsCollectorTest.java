/*
 * Connects SipEventsCollector to a SipCallService on an unconfined coroutine scope and records, in
 * order, what reaches an IncomingSipEvent sink. It checks that raw integer codes arrive there as
 * pjsip enum values.
 */
package ch.dalranex.sipservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_status_code;

public class SipEventsCollectorTest {

    /**
     * Log of sink calls in arrival order. onCallState adds two entries, the state and then the
     * status, so later events sit two places further on.
     */
    private final List<Object> seen = new ArrayList<>();

    private final IncomingSipEvent sink = new IncomingSipEvent() {
        @Override
        public void onCallState(String accountId, int sessionId, pjsip_inv_state callStateCode,
                                pjsip_status_code lastStatusCode, long durationMs, boolean isMute, boolean isSpeaker) {
            seen.add(callStateCode);
            seen.add(lastStatusCode);
        }

        @Override
        public void onStackStatus(boolean started) {
            seen.add(started);
        }

        @Override
        public void onRegistration(String account, pjsip_status_code registrationStateCode) {
            seen.add(registrationStateCode);
        }

        @Override
        public void onIncomingCall(String accountId, int callId, String taglineRemote, String name) {
            seen.add(taglineRemote);
        }

        @Override
        public void onCodecPriorities(List<? extends CodecPriority> codecPriorities) {
            seen.add(codecPriorities);
        }
    };

    @Test
    public void turnsRawCodesIntoPjsipStates() {
        // The unconfined dispatcher runs collection in the caller's thread until its first
        // suspension, so events can reach seen before the assertions without any waiting.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());
        SipCallService service = new SipCallService(scope);
        new SipEventsCollector(scope, service, sink).ensureCollecting();

        // state 5 is CONFIRMED; a status code of 0 carries no code.
        service.connect("acc", 7, 5, 0, 1000L, false, true);
        // registration answered 200 OK
        service.sendDigits("acc", 200);

        // Indexes follow the sink order: 0 and 1 come from onCallState for the connect call, and 2
        // from onRegistration for the 200 sent after it.
        assertEquals(pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED, seen.get(0));
        assertNull(seen.get(1));
        assertEquals(pjsip_status_code.PJSIP_SC_OK, seen.get(2));
    }
}
