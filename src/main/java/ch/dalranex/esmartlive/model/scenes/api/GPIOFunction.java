/*
 * Sealed set of three GPIO functions a Scene can be bound to, each a nested final class with one
 * INSTANCE.
 */
package ch.dalranex.esmartlive.model.scenes.api;

public abstract sealed class GPIOFunction  {
    /**
     * The private constructor stops subclassing outside this file, so these three nested types are
     * the full list.
     */
    private GPIOFunction() {}

    public static final class Blinds extends GPIOFunction {
        public static final Blinds INSTANCE = new Blinds();

        private Blinds() {}
    }

    public static final class Light extends GPIOFunction {
        public static final Light INSTANCE = new Light();

        private Light() {}
    }

    public static final class Temperature extends GPIOFunction {
        public static final Temperature INSTANCE = new Temperature();

        private Temperature() {}
    }
}
