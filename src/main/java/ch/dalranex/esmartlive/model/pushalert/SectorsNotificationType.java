/*
 * Numbers the reasons a sector notification can have, with a lookup from the wire code and a rule
 * that hides two of them. An unmatched code falls back to UNKNOWN, so every lookup returns a
 * constant and never null.
 */
package ch.dalranex.esmartlive.model.pushalert;

public enum SectorsNotificationType {
    HAIL(1),
    WIND(2),
    RAIN(3),
    FROST(4),
    WINDOWS_CLEANING(5),
    BLINDS_CLEANING(6),
    OVERHEAT_PROTECTION(7),
    TIME_FUNCTIONS(8),
    NONE(9),
    UNKNOWN(10),
    NO_CONNECTION(11),
    KNX_NETWORK_UNREACHABLE(12),
    KNX_SENSOR_FAILURE(13),
    API_ERROR(14)
    ;

    public int code;

    SectorsNotificationType(int code) {
        this.code = code;
    }
    /**
     * Linear scan over the constants; getTypeValue(3) returns RAIN, and getTypeValue(99) or
     * getTypeValue(0) returns UNKNOWN.
     */
    public static SectorsNotificationType getTypeValue(int code) {
        for (SectorsNotificationType type : SectorsNotificationType.values()) {
            if (type.code == code) return type;
        }

        return UNKNOWN;
    }

    /**
     * Only NONE and UNKNOWN are hidden, so any unrecognised code also ends up not shown; every
     * other constant, errors included, returns true.
     */
    public boolean shouldShow() {
        switch (this) {
            case NONE:
            case UNKNOWN:
                return false;
            default:
                break;
        }
        return true;
    }


}
