// Stand-in for org.pjsip.pjsua2.pjsip_inv_state of the PJSIP pjsua2 Java binding (no registry
// serves it): the states of a SIP invite session, with PJSIP's numbering.
package org.pjsip.pjsua2;

public enum pjsip_inv_state {
    PJSIP_INV_STATE_NULL(0),
    PJSIP_INV_STATE_CALLING(1),
    PJSIP_INV_STATE_INCOMING(2),
    PJSIP_INV_STATE_EARLY(3),
    PJSIP_INV_STATE_CONNECTING(4),
    PJSIP_INV_STATE_CONFIRMED(5),
    PJSIP_INV_STATE_DISCONNECTED(6);

    private final int swigValue;

    pjsip_inv_state(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }

    public static pjsip_inv_state swigToEnum(int swigValue) {
        for (pjsip_inv_state state : values()) {
            if (state.swigValue == swigValue) {
                return state;
            }
        }
        throw new IllegalArgumentException("No enum " + pjsip_inv_state.class + " with value " + swigValue);
    }
}
