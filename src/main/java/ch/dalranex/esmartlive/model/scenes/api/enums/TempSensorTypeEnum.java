/*
 * Numbers the four temperature sensor variants, two up and two down, from 1 to 4 and resolves a
 * numeric id back to its variant.
 */
package ch.dalranex.esmartlive.model.scenes.api.enums;

public enum TempSensorTypeEnum {
    TEMP_SENSOR_UP_1(1),
    TEMP_SENSOR_UP_2(2),
    TEMP_SENSOR_DOWN_1(3),
    TEMP_SENSOR_DOWN_2(4);

    private final int type;

    TempSensorTypeEnum(int type) {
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
         * Rejects negative ids with an exception and returns null for 0 or anything above 4, while
         * for example 3 yields TEMP_SENSOR_DOWN_1.
         */
        public final TempSensorTypeEnum getTempSensorTypeFromId(int id) {
            if (id < 0) {
                throw new IllegalArgumentException("Temp Sensor type id invalid".toString());
            }
            for (TempSensorTypeEnum value : TempSensorTypeEnum.values()) {
                if (value.getType() == id) {
                    return value;
                }
            }
            return null;
        }
    }
}
