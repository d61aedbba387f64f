// Stand-in for org.pjsip.pjsua2.pjsip_status_code of the PJSIP pjsua2 Java binding (no registry
// serves it): SIP status codes, those that the app and the in-memory SIP service use.
package org.pjsip.pjsua2;

public enum pjsip_status_code {
    PJSIP_SC_RINGING(180),
    PJSIP_SC_OK(200),
    PJSIP_SC_REQUEST_TERMINATED(487),
    PJSIP_SC_DECLINE(603);

    private final int swigValue;

    pjsip_status_code(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }

    public static pjsip_status_code swigToEnum(int swigValue) {
        for (pjsip_status_code code : values()) {
            if (code.swigValue == swigValue) {
                return code;
            }
        }
        throw new IllegalArgumentException("No enum " + pjsip_status_code.class + " with value " + swigValue);
    }
}
