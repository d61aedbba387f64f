/*
 * Measurement units with their JSON spelling, looked up from text without regard to case.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

public enum Unit {
    kWh("kWh"),
    Wh("Wh"),
    litre("L");

    private final String jsonName;

    Unit(String jsonName) {
        this.jsonName = jsonName;
    }

    public static Unit fromJsonIgnoreCase(String type) {
        if ((null == type) || type.equals("")) {
            throw new CommIllegalArgumentException(
                    "type",
                    "getNameType",
                    Unit.class.getName());
        }
        // Both sides are upper-cased before comparing, so "kwh", "KWH" and "kWh" all give kWh, and
        // "l" gives litre. An unknown unit returns null.
        for(Unit x: Unit.values()) {
            if(x.jsonName.toUpperCase().equals(type.toUpperCase())) {
                return x;
            }
        }
        return null;
    }

    public String getJsonName() {
        return jsonName;
    }

    @Override
    public String toString() {
        return jsonName;
    }
}
