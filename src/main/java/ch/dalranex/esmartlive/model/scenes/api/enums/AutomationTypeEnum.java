/*
 * Lists five automation kinds numbered 1 to 5, and lets a numeric id be resolved back to its
 * constant through the shared Companion instance.
 */
package ch.dalranex.esmartlive.model.scenes.api.enums;

public enum AutomationTypeEnum {
    WEATHER_STATION(1),
    POWER_PRODUCTION(2),
    TEMP_SENSORS(3),
    HOURLY_MOVEMENTS(4),
    SOLAR_PROTECTION(5);

    private final int type;

    AutomationTypeEnum(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }

    public static final Companion Companion = new Companion();
    public static final class Companion {
        private Companion() {
        }

        /**
         * Scans values() in order; 0 passes the negative check but matches no constant and so
         * yields null, as does any id above 5.
         */
        public final AutomationTypeEnum getAutomationTypeFromId(int id) {
            if (id < 0) {
                throw new IllegalArgumentException("Automation type id invalid".toString());
            }
            for (AutomationTypeEnum value : AutomationTypeEnum.values()) {
                if (value.getType() == id) {
                    return value;
                }
            }
            return null;
        }
    }
}
