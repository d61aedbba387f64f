/*
 * Sealed set of four power-production variants in numbered up/down pairs. Each variant is a nested
 * final class holding a single INSTANCE, so callers hold and compare these shared objects.
 */
package ch.dalranex.esmartlive.model.scenes.api;

public abstract sealed class PowerProductionType {
    /**
     * The private constructor and the inferred sealed permits list keep these four classes as the
     * only possible values.
     */
    private PowerProductionType() {}

    public static final class PowerProductionUp1 extends PowerProductionType {
        public static final PowerProductionUp1 INSTANCE = new PowerProductionUp1();

        private PowerProductionUp1() {}
    }

    public static final class PowerProductionDown1 extends PowerProductionType {
        public static final PowerProductionDown1 INSTANCE = new PowerProductionDown1();

        private PowerProductionDown1() {}
    }

    public static final class PowerProductionUp2 extends PowerProductionType {
        public static final PowerProductionUp2 INSTANCE = new PowerProductionUp2();

        private PowerProductionUp2() {}
    }

    public static final class PowerProductionDown2 extends PowerProductionType {
        public static final PowerProductionDown2 INSTANCE = new PowerProductionDown2();

        private PowerProductionDown2() {}
    }
}
