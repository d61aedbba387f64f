/*
 * Holds a color plus flame and snowflake flags for the simple thermometer variant. Callers read it
 * through getters, and only the nested builder's build() writes it, via package-private static
 * setters.
 */
package ch.dalranex.esmartlive.newui.gui.temperatures;

import app.thermometer.ThermometerType;

public class SimpleThermometerState {
    private ThermometerType color;
    private boolean snowflake;
    private boolean flame;

    static void setFlame(final SimpleThermometerState instance, final boolean flame) {
        instance.flame = flame;
    }
    static void setSnowflake(final SimpleThermometerState instance, final boolean snowflake) {
        instance.snowflake = snowflake;
    }
    static void setColor(final SimpleThermometerState instance, final ThermometerType color) { instance.color = color; }

    public ThermometerType getColor() {
        return color;
    }

    public boolean isFlame() {
        return flame;
    }

    public boolean isSnowflake() {
        return snowflake;
    }

    /**
     * Implementing AnimationSink and HeatingFlagSink lets this builder be handed to the shared
     * ThermostatStateSetters helpers.
     */
    public static final class SimpleThermometerStateBuilder implements ThermostatStateSetters.AnimationSink,
            ThermostatStateSetters.HeatingFlagSink {
        private ThermometerType color;
        private boolean flame;
        private boolean snowflake;

        /**
         * Each call copies the three fields into a new instance; a color never set stays null.
         */
        public SimpleThermometerState build() {
            final SimpleThermometerState thermometerState = new SimpleThermometerState();
            setColor(thermometerState, this.color);
            setSnowflake(thermometerState, this.snowflake);
            setFlame(thermometerState, this.flame);
            return thermometerState;
        }

        /**
         * The AnimationSink method writes flame, so any helper that calls animate on this builder
         * switches the flame flag.
         */
        @Override
        public SimpleThermometerStateBuilder animate(final boolean flame) {
            this.flame = flame;
            return this;
        }

        /**
         * The HeatingFlagSink method stores its argument as snowflake, so helpers calling
         * setHeating set the snowflake flag.
         */
        @Override
        public SimpleThermometerStateBuilder setHeating(final boolean snowflake) {
            this.snowflake = snowflake;
            return this;
        }

        public SimpleThermometerStateBuilder color(final ThermometerType color) {
            this.color = color;
            return this;
        }
    }
}
