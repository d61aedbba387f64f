/*
 * Closed set of automation kinds that a SceneAutomation refers to. Each kind is a nested final
 * subclass of a sealed base with one shared INSTANCE, so values are compared by identity or
 * matched by type rather than by name strings.
 */
package ch.dalranex.esmartlive.model.scenes.api;

public abstract sealed class AutomationType {
    /**
     * The private constructor plus the inferred permits list keep these five nested classes as the
     * only subtypes.
     */
    private AutomationType() {}

    public static final class SolarProtection extends AutomationType {
        /**
         * The only instance; the private constructor below forbids others.
         */
        public static final SolarProtection INSTANCE = new SolarProtection();

        private SolarProtection() {}
    }

    public static final class PowerProduction extends AutomationType {
        public static final PowerProduction INSTANCE = new PowerProduction();

        private PowerProduction() {}
    }

    public static final class HourlyMovements extends AutomationType {
        public static final HourlyMovements INSTANCE = new HourlyMovements();

        private HourlyMovements() {}
    }

    public static final class TempSensors extends AutomationType {
        public static final TempSensors INSTANCE = new TempSensors();

        private TempSensors() {}
    }

    public static final class Weather_station extends AutomationType {
        public static final Weather_station INSTANCE = new Weather_station();

        private Weather_station() {}
    }
}
