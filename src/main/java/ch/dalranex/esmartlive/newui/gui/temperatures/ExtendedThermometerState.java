/*
 * Holds the display state for the extended thermometer variant: a color plus animate, flame,
 * heating, off and on flags. The nested builder gathers values through chained setters and through
 * the AnimationSink, HeatingFlagSink and FlameStateSink interfaces. build() copies them into a new
 * instance via package-private static setters, leaving public callers with read-only getters.
 */
package ch.dalranex.esmartlive.newui.gui.temperatures;

import app.thermometer.ThermometerType;

public class ExtendedThermometerState {
    private ThermometerType color;
    private boolean animate;
    /**
     * Filled from the builder's flame method, which no sink interface declares, so only code with
     * the concrete builder can set it.
     */
    private boolean flame;
    private boolean heating;
    private boolean off;
    private boolean on;

    /**
     * Package-private static setters keep the public API read-only while letting the builder fill
     * a fresh instance.
     */
    static void setAnimate(final ExtendedThermometerState instance, final boolean animate) {
        instance.animate = animate;
    }
    static void setFlame(final ExtendedThermometerState instance, final boolean flame) { instance.flame = flame; }
    static void setHeating(final ExtendedThermometerState instance, final boolean heating) {
        instance.heating = heating;
    }
    static void setOff(final ExtendedThermometerState instance, final boolean off) {
        instance.off = off;
    }
    static void setColor(final ExtendedThermometerState instance, final ThermometerType color) {
        instance.color = color;
    }
    static void setOn(final ExtendedThermometerState instance, final boolean on) {
        instance.on = on;
    }

    public ThermometerType getColor() {
        return color;
    }

    public boolean isAnimate() {
        return animate;
    }

    public boolean isFlame() {
        return flame;
    }

    public boolean isHeating() {
        return heating;
    }

    public boolean isOff() {
        return off;
    }

    public boolean isOn() {
        return on;
    }

    /**
     * The overridden methods animate, setHeating, setOff and setOn are what the shared helpers can
     * reach; flame and color are extra setters on the concrete type only. Each write replaces the
     * previous value.
     */
    public static final class ExtendedThermometerStateBuilder implements ThermostatStateSetters.AnimationSink,
            ThermostatStateSetters.HeatingFlagSink, ThermostatStateSetters.FlameStateSink {
        private ThermometerType color;
        private boolean animate;
        private boolean flame;
        private boolean heating;
        private boolean off;
        private boolean on;

        /**
         * Builds a fresh instance on each call, with color still null and every flag false for
         * anything never set.
         */
        public ExtendedThermometerState build() {
            final ExtendedThermometerState thermometerState = new ExtendedThermometerState();
            setColor(thermometerState, this.color);
            ExtendedThermometerState.setHeating(thermometerState, this.heating);
            setAnimate(thermometerState, this.animate);
            setFlame(thermometerState, this.flame);
            ExtendedThermometerState.setOff(thermometerState, this.off);
            ExtendedThermometerState.setOn(thermometerState, this.on);
            return thermometerState;
        }

        @Override
        public ExtendedThermometerStateBuilder animate(final boolean animate) {
            this.animate = animate;
            return this;
        }

        public ExtendedThermometerStateBuilder flame(final boolean flame) { this.flame = flame; return this; }

        @Override
        public ExtendedThermometerStateBuilder setHeating(final boolean heating) {
            this.heating = heating;
            return this;
        }

        @Override
        public ExtendedThermometerStateBuilder setOff(final boolean off) {
            this.off = off;
            return this;
        }

        public ExtendedThermometerStateBuilder color(final ThermometerType color) {
            this.color = color;
            return this;
        }

        @Override
        public ExtendedThermometerStateBuilder setOn(final boolean on) {
            this.on = on;
            return this;
        }
    }
}
