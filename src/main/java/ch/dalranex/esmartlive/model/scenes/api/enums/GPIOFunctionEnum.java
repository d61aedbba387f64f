/*
 * Numbers the three GPIO functions 1 to 3 and resolves a function from an id or from a name. Names
 * are lower-cased first, so "Blinds" or "BLINDS" both match the lower-case constant blinds.
 */
package ch.dalranex.esmartlive.model.scenes.api.enums;

public enum GPIOFunctionEnum {
    light(1),
    temperature(2),
    blinds(3);

    private final int id;

    GPIOFunctionEnum(int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }

    /**
     * Prints only the id under the label mId, so temperature appears as "GPIOFunctionEnum{mId=2}".
     */
    @Override
    public String toString() {
        return "GPIOFunctionEnum{" +
                "mId=" + id +
                '}';
    }


    public static final Companion Companion = new Companion();
    public static final class Companion {
        private Companion() {
        }

        /**
         * Throws on negative ids; a non-negative id outside 1 to 3 returns null.
         */
        public final GPIOFunctionEnum getGPIOFunctionEnumFromId(int id) {
            if (id < 0) {
                throw new IllegalArgumentException("id invalid".toString());
            }
            for (GPIOFunctionEnum value : GPIOFunctionEnum.values()) {
                if (value.getId() == id) {
                    return value;
                }
            }
            return null;
        }

        /**
         * Null names throw; the lower-cased input must equal a constant name exactly, so
         * surrounding spaces or other spellings return null.
         */
        public final GPIOFunctionEnum getGPIOFunctionFromName(String name) {
            if (name == null) {
                throw new IllegalArgumentException("name invalid".toString());
            }
            for (GPIOFunctionEnum value : GPIOFunctionEnum.values()) {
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
         * Returns the id instead of the constant, with 0 for an unmatched name: "Light" becomes
         * "light" and yields 1, while "Lamp" yields 0.
         */
        public final int getIdFromName(String name) {
            if (name == null) {
                throw new IllegalArgumentException("name invalid".toString());
            }
            for (GPIOFunctionEnum value : GPIOFunctionEnum.values()) {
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
