/*
 * Gives the four power-production variants, two up and two down, the ids 1 to 4, and looks a
 * variant up by id through the Companion instance.
 */
package ch.dalranex.esmartlive.model.scenes.api.enums;

public enum PowerProductionTypeEnum {
    POWER_PRODUCTION_UP_1(1),
    POWER_PRODUCTION_UP_2(2),
    POWER_PRODUCTION_DOWN_1(3),
    POWER_PRODUCTION_DOWN_2(4);

    private final int type;

    PowerProductionTypeEnum(int type) {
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
         * Negative ids throw an IllegalArgumentException; 0 or any id above 4 finds no constant
         * and returns null.
         */
        public final PowerProductionTypeEnum getPowerProductionTypeFromId(int id) {
            if (id < 0) {
                throw new IllegalArgumentException("Power Production type id invalid".toString());
            }
            for (PowerProductionTypeEnum value : PowerProductionTypeEnum.values()) {
                if (value.getType() == id) {
                    return value;
                }
            }
            return null;
        }
    }
}
