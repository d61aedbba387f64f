/*
 * Holds a color plus animate, off and on flags for the reduced thermometer variant. Callers
 * outside the package read it through getters only. The nested builder, reachable by the shared
 * helpers through AnimationSink and FlameStateSink, gathers values, and build() copies them into a
 * new instance via package-private static setters.
 */
package ch.dalranex.esmartlive.newui.gui.temperatures;

import app.thermometer.ThermometerType;

public class ReducedThermometerState {
    private ThermometerType color;
    private boolean animate;
    private boolean off;
    private boolean on;

    static void setAnimate(final ReducedThermometerState instance, final boolean animate) {
        instance.animate = animate;
    }
    static void setOff(final ReducedThermometerState instance, final boolean off) {
        instance.off = off;
    }
    static void setColor(final ReducedThermometerState instance, final ThermometerType color) {
        instance.color = color;
    }
    static void setOn(final ReducedThermometerState instance, final boolean on) {
        instance.on = on;
    }

    public ThermometerType getColor() {
        return color;
    }

    public boolean isAnimate() {
        return animate;
    }

    public boolean isOff() {
        return off;
    }

    public boolean isOn() { return on; }

    /**
     * animate comes from AnimationSink, and setOff and setOn from FlameStateSink, the only other
     * interface implemented. color is set solely through the concrete type.
     */
    public static final class ReducedThermometerStateBuilder implements ThermostatStateSetters.AnimationSink,
            ThermostatStateSetters.FlameStateSink {
        private ThermometerType color;
        private boolean animate;
        private boolean off;
        private boolean on;

        /**
         * Unset fields come through as defaults, a null color and false flags; each call returns a
         * separate instance.
         */
        public ReducedThermometerState build() {
            final ReducedThermometerState thermometerState = new ReducedThermometerState();
            setAnimate(thermometerState, this.animate);
            setColor(thermometerState, this.color);
            ReducedThermometerState.setOff(thermometerState, this.off);
            ReducedThermometerState.setOn(thermometerState, this.on);
            return thermometerState;
        }

        @Override
        public ReducedThermometerStateBuilder animate(final boolean animate) {
            this.animate = animate;
            return this;
        }

        @Override
        public ReducedThermometerStateBuilder setOff(final boolean off) {
            this.off = off;
            return this;
        }

        public ReducedThermometerStateBuilder color(final ThermometerType color) {
            this.color = color;
            return this;
        }

        @Override
        public ReducedThermometerStateBuilder setOn(final boolean on) { this.on = on; return this; }
    }
}
