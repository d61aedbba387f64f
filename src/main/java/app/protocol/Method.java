/*
 * Lists the envelope methods SET, GET, CMD and INFO, whose wire text is the same uppercase name.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

public enum Method {
    SET("SET"),
    GET("GET"),
    CMD("CMD"),
    INFO("INFO");

    private final String name;

    Method(String name) {
        this.name = name;
    }

    /**
     * The comparison is case-sensitive, so "get" returns null while "" throws.
     */
    public static Method fromValue(String value) {
        if (value == null || value.equals("")) {
            throw new CommIllegalArgumentException("value", "getNameValue", Method.class.getName());
        }
        for (Method method : Method.values()) {
            if (method.name.equals(value)) {
                return method;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return name;
    }

}
