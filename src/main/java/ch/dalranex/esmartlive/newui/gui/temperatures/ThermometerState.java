/*
 * Holds the full thermometer display state: a color, the flame, snowflake, outlined, greyed and
 * blinking flags, and one of the five FlameMode values. The nested builder accepts these through
 * chained setters and through HeatingFlagSink and EnabledFlagSink, whose methods feed snowflake
 * and blinking. build() copies everything into a new instance via package-private static setters.
 */
package ch.dalranex.esmartlive.newui.gui.temperatures;

import app.thermometer.ThermometerType;

public class ThermometerState  {
    /**
     * Package-private, so code outside this package can receive a value from getFlameMode but
     * cannot name the type.
     */
    enum FlameMode {HIDDEN, RED_FLAME, GREY_FLAME, BLUE_SNOWFLAKE, GREY_SNOWFLAKE}
    private ThermometerType color;
    private boolean flame;
    private boolean snowflake;
    private boolean outlined;
    private boolean greyed;
    private boolean blinking;
    /**
     * Null for an instance made with new and never filled by build(); the builder starts from
     * HIDDEN instead.
     */
    private FlameMode flameMode;

    static void setFlame(final ThermometerState instance, final boolean flame) {
        instance.flame = flame;
    }
    static void setSnowflake(final ThermometerState instance, final boolean snowflake) {
        instance.snowflake = snowflake;
    }
    static void setOutlined(final ThermometerState instance, final boolean outlined) {
        instance.outlined = outlined;
    }
    static void setGreyed(final ThermometerState instance, final boolean greyed) { instance.greyed = greyed; }
    static void setBlinking(final ThermometerState instance, final boolean blinking) { instance.blinking = blinking; }
    static void setColor(final ThermometerState instance, final ThermometerType color) { instance.color = color; }
    static void setFlameMode(final ThermometerState instance, final FlameMode flameMode) { instance.flameMode = flameMode; }


    public ThermometerType getColor() {
        return color;
    }

    public boolean isFlame() {
        return flame;
    }

    public boolean isSnowflake() {
        return snowflake;
    }

    public boolean isOutlined() {
        return outlined;
    }

    public boolean isGreyed() { return greyed; }

    public boolean isBlinking() { return blinking; }

    public FlameMode getFlameMode() {
        return flameMode;
    }

    /**
     * Implementing HeatingFlagSink and EnabledFlagSink lets this builder be passed wherever the
     * shared ThermostatStateSetters helpers expect those interfaces.
     */
    public static final class ThermometerStateBuilder implements ThermostatStateSetters.HeatingFlagSink,
            ThermostatStateSetters.EnabledFlagSink {
        private ThermometerType color;
        private boolean flame;
        private boolean snowflake;
        private boolean outlined;
        private boolean greyed;
        private boolean blinking;
        /**
         * Defaults to HIDDEN so a built state has a flame mode even when no caller sets one;
         * passing null to flameMode still stores null.
         */
        private FlameMode flameMode = FlameMode.HIDDEN;

        /**
         * Copies all seven fields into a new instance on each call; color stays null and the flags
         * stay false unless set.
         */
        public ThermometerState build() {
            final ThermometerState thermometerState = new ThermometerState();
            setSnowflake(thermometerState, this.snowflake);
            setColor(thermometerState, this.color);
            setGreyed(thermometerState, this.greyed);
            setFlame(thermometerState, this.flame);
            setOutlined(thermometerState, this.outlined);
            setFlameMode(thermometerState, this.flameMode);
            setBlinking(thermometerState, this.blinking);
            return thermometerState;
        }

        public ThermometerStateBuilder flame(final boolean flame) {
            this.flame = flame;
            return this;
        }

        /**
         * The HeatingFlagSink method stores its argument as snowflake rather than in any heating
         * field.
         */
        @Override
        public ThermometerStateBuilder setHeating(final boolean snowflake) {
            this.snowflake = snowflake;
            return this;
        }

        public ThermometerStateBuilder outlined(final boolean outlined) {
            this.outlined = outlined;
            return this;
        }

        public ThermometerStateBuilder greyed(final boolean greyed) { this.greyed = greyed; return this; }

        /**
         * The EnabledFlagSink method stores its argument as blinking, so a helper that sets the
         * enabled value sets blinking.
         */
        @Override
        public ThermometerStateBuilder setEnabledValue(final boolean blinking) { this.blinking = blinking; return this; }

        public ThermometerStateBuilder color(final ThermometerType color) {
            this.color = color;
            return this;
        }

        public ThermometerStateBuilder flameMode(final FlameMode flameMode) {
            this.flameMode = flameMode;
            return this;
        }
    }
}
