/*
 * Represents a result status of "ok" or "failed" as carried in JSON.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

public enum ResultStatus {
    ok("ok"),
    failed("failed");

    private final String jsonName;

    ResultStatus(String jsonName) {
        this.jsonName = jsonName;
    }

    /**
     * Exact, case-sensitive match: "ok" gives ok, "OK" or "error" give null, and null or empty
     * input throws CommIllegalArgumentException.
     */
    public static ResultStatus fromJsonName(String type) {
        if ((null==type) || type.equals("")) {
            throw new CommIllegalArgumentException(
                    "value",
                    "getNameValue",
                    ResultStatus.class.getName());
        }
        for(ResultStatus x:ResultStatus.values()) {
            if(x.jsonName.equals(type)) {
                return x;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return jsonName;
    }
}
