/*
 * Names the meter kinds that appear in JSON. fromJsonName maps a wire name back to its constant,
 * and toString gives the wire name.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

public enum MeterType {
    electricity("electricity"),
    water("water"),
    hotwater("hotwater"),
    coldwater("coldwater");

    private final String jsonName;

    MeterType(String jsonName) {
        this.jsonName = jsonName;
    }

    public static MeterType fromJsonName(String type) {
        // Null or empty input throws; any other unmatched name, such as "gas", returns null so
        // callers can skip it.
        if ((null==type) || type.equals("")) {
            throw new CommIllegalArgumentException(
                    "value",
                    "getNameValue",
                    MeterType.class.getName());
        }
        for(MeterType x:MeterType.values()) {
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
