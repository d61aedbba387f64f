/*
 * Carries only a color and an animate flag for the smallest thermometer variant. The nested
 * builder implements AnimationSink so shared helpers can set animate, and it fills a new instance
 * through package-private static setters in build().
 */
package ch.dalranex.esmartlive.newui.gui.temperatures;

import app.thermometer.ThermometerType;

public class MinimalThermometerState {
    private ThermometerType color;
    private boolean animate;

    static void setAnimate(final MinimalThermometerState instance, final boolean animate) {
        instance.animate = animate;
    }
    static void setColor(final MinimalThermometerState instance, final ThermometerType color) { instance.color = color; }

    public ThermometerType getColor() {
        return color;
    }

    public boolean isAnimate() {
        return animate;
    }

    /**
     * animate is the one sink method. color can only be set through this concrete type, and an
     * unset color stays null in the built state.
     */
    public static final class MinimalThermometerStateBuilder implements ThermostatStateSetters.AnimationSink {
        private ThermometerType color;
        private boolean animate;

        public MinimalThermometerState build() {
            final MinimalThermometerState thermometerState = new MinimalThermometerState();
            setAnimate(thermometerState, this.animate);
            setColor(thermometerState, this.color);
            return thermometerState;
        }

        @Override
        public MinimalThermometerStateBuilder animate(final boolean animate) {
            this.animate = animate;
            return this;
        }

        public MinimalThermometerStateBuilder color(final ThermometerType color) {
            this.color = color;
            return this;
        }
    }
}
