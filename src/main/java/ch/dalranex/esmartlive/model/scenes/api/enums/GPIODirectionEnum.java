/*
 * Maps the two GPIO directions to ids 1 and 2 and resolves a direction from either an id or a
 * name. The name lookups lower-case their input, so text such as "UP" or "Down" still matches the
 * lower-case constant names.
 */
package ch.dalranex.esmartlive.model.scenes.api.enums;

public enum GPIODirectionEnum {
    up(1),
    down(2);

    private final int id;

    GPIODirectionEnum(int id) {
        this.id = id;
    }

    public final int getId() {
        return this.id;
    }

    /**
     * Prints only the numeric id under the label mId, not the constant name, so down appears as
     * "GPIODirectionEnum{mId=2}".
     */
    @Override
    public String toString() {
        return "GPIODirectionEnum{" +
                "mId=" + id +
                '}';
    }


    public static final Companion Companion = new Companion();
    public static final class Companion {
        private Companion() {
        }

        /**
         * Negative ids throw, while unknown non-negative ids such as 0 or 3 return null.
         */
        public final GPIODirectionEnum getGPIODirectionEnumFromId(int id) {
            if (id < 0) {
                throw new IllegalArgumentException("id invalid".toString());
            }
            for (GPIODirectionEnum value : GPIODirectionEnum.values()) {
                if (value.getId() == id) {
                    return value;
                }
            }
            return null;
        }

        public final GPIODirectionEnum getGPIODirectionFromName(String name) {
            if (name == null) {
                throw new IllegalArgumentException("name invalid".toString());
            }
            for (GPIODirectionEnum value : GPIODirectionEnum.values()) {
                // Constant names are lower case, so the given name is lower-cased before comparing
                String localName = value.name();
                String lowerCase = name.toLowerCase();

                if (localName.equals(lowerCase)) {
                    return value;
                }
            }
            return null;
        }

        /**
         * Uses the same name match as getGPIODirectionFromName but returns the id instead of the
         * constant, for example "Down" becomes "down" and yields 2. An unmatched name gives 0,
         * which no constant uses, instead of null.
         */
        public final int getIdFromName(String name) {
            if (name == null) {
                throw new IllegalArgumentException("name invalid".toString());
            }
            for (GPIODirectionEnum value : GPIODirectionEnum.values()) {
                String localName = value.name();
                String lowerCase = name.toLowerCase();
                if (localName.equals(lowerCase)) {
                    return value.getId();
                }
            }
            return 0;
        }

    }
}
