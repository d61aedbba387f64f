/*
 * Defines three access levels, each carrying a fixed numeric id, with a lookup that turns an id
 * back into its constant.
 */
package ch.dalranex.esmartlive.model.scenes.api.enums;

public enum AccessTypeEnum {
    NORMAL(0),
    VISIBLE_BUT_NOT_MODIFIABLE(1),
    NOT_VISIBLE(2);

    private final int type;

    AccessTypeEnum(int type) {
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
         * Negative ids throw; a non-negative id with no matching constant, such as 3, returns
         * null, so callers must null-check the result.
         */
        public final AccessTypeEnum getAccessTypeFromId(int id) {
            if (id < 0) {
                throw new IllegalArgumentException("Access type id invalid".toString());
            }
            for (AccessTypeEnum value : AccessTypeEnum.values()) {
                if (value.getType() == id) {
                    return value;
                }
            }
            return null;
        }
    }
}
