/*
 * Maps measurement kinds to their JSON key names.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

public enum MeasureType {
    power("power"),
    flowRate("flow_rate"),
    temperature("temperature");

    private final String name;

    MeasureType(String name) {
        this.name = name;
    }

    /**
     * Matching is exact against the wire names, so "flow_rate" returns flowRate while "flowRate"
     * returns null. Null or "" throws instead of returning null.
     */
    public static MeasureType fromValue(String value) {
        if (value == null || value.equals("")) {
            throw new CommIllegalArgumentException("value", "getNameValue", MeasureType.class.getName());
        }
        for (MeasureType type : MeasureType.values()) {
            if (type.name.equals(value)) {
                return type;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return name;
    }
}
