/*
 * Lists the temperature control modes, each tied to a lowercase string that toString returns and
 * getNameValue parses back.
 */
package ch.dalranex.esmartlive.model;

public enum TemperatureControlMode {
    EASY("easy"),
    NORMAL("normal"),
    EXPERT("expert");
    private final String mValue;

    TemperatureControlMode(String value) {
        this.mValue = value;
    }

    public boolean equalsValue(String otherValue) {
        return (otherValue != null && mValue.equals(otherValue));
    }

    /**
     * Throws on null or empty input and returns null for any other unknown value. Matching is
     * case-sensitive, so "Easy" yields null.
     */
    public static TemperatureControlMode getNameValue(String value) {
        if (value == null || value.equals("")) {
            throw new IllegalArgumentException("value in getNameValue of TemperatureControlMode");
        }
        for (TemperatureControlMode mode : TemperatureControlMode.values()) {
            if (mode.mValue.equals(value)) {
                return mode;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return this.mValue;
    }
}
