/*
 * Two-value sealed type for a scene's GPIO direction, each value a singleton INSTANCE stored in
 * Scene.gpioDirection.
 */
package ch.dalranex.esmartlive.model.scenes.api;

public abstract sealed class GPIODirection {
    private GPIODirection() {}

    public static final class Up extends GPIODirection {
        public static final Up INSTANCE = new Up();

        private Up() {}
    }

    public static final class Down extends GPIODirection {
        public static final Down INSTANCE = new Down();

        private Down() {}
    }
}
