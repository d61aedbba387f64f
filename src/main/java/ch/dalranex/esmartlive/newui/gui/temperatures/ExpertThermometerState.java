/*
 * Holds the display state of one thermometer: a ThermometerType color plus animate, heating, easy,
 * cooling, expert, off and on flags. Code outside the package can only read it through the
 * getters. The fields are written solely by the package-private static setters, which the nested
 * builder calls from build(). The builder implements several ThermostatStateSetters sink
 * interfaces, so the shared helpers and the factory in this package can fill it step by step
 * before one build() call turns it into a state object.
 */
package ch.dalranex.esmartlive.newui.gui.temperatures;

import app.thermometer.ThermometerType;

public class ExpertThermometerState {
    /**
     * Stays null when the builder never receives a color; every boolean field likewise stays false
     * unless a builder call sets it.
     */
    private ThermometerType color;
    private boolean animate;
    private boolean heating;
    private boolean easy;
    private boolean cooling;
    private boolean expert;
    private boolean off;
    private boolean on;

    /**
     * Static and package-private so the builder can write the fields of a fresh instance without
     * exposing setters on the public type; each one overwrites exactly one field.
     */
    static void setAnimate(final ExpertThermometerState instance, final boolean animate) {
        instance.animate = animate;
    }
    static void setHeating(final ExpertThermometerState instance, final boolean heating) {
        instance.heating = heating;
    }
    static void setEasy(final ExpertThermometerState instance, final boolean easy) {
        instance.easy = easy;
    }
    static void setCooling(final ExpertThermometerState instance, final boolean cooling) {
        instance.cooling = cooling;
    }
    static void setExpert(final ExpertThermometerState instance, final boolean expert) { instance.expert = expert; }
    static void setOff(final ExpertThermometerState instance, final boolean off) {
        instance.off = off;
    }
    static void setColor(final ExpertThermometerState instance, final ThermometerType color) {
        instance.color = color;
    }
    static void setOn(final ExpertThermometerState instance, final boolean on) {
        instance.on = on;
    }

    public ThermometerType getColor() {
        return color;
    }

    public boolean isAnimate() {
        return animate;
    }

    public boolean isHeating() {
        return heating;
    }

    public boolean isEasy() {
        return easy;
    }

    public boolean isCooling() {
        return cooling;
    }

    public boolean isExpert() {
        return expert;
    }

    public boolean isOff() {
        return off;
    }

    public boolean isOn() {
        return on;
    }

    public static final class ExpertThermometerStateBuilder implements ThermostatStateSetters.AnimationSink,
            ThermostatStateSetters.HeatingFlagSink, ThermostatStateSetters.CoolingFlagSink,
            ThermostatStateSetters.EasyModeSink, ThermostatStateSetters.FlameStateSink {
        private ThermometerType color;
        private boolean animate;
        private boolean heating;
        private boolean easy;
        private boolean cooling;
        private boolean expert;
        private boolean off;
        private boolean on;

        /**
         * Copies every builder field into a new instance on each call, so one builder can yield
         * several states, and later builder writes leave states already built unchanged.
         */
        public ExpertThermometerState build() {
            final ExpertThermometerState thermometerState = new ExpertThermometerState();
            setExpert(thermometerState, this.expert);
            setAnimate(thermometerState, this.animate);
            ExpertThermometerState.setHeating(thermometerState, this.heating);
            ExpertThermometerState.setCooling(thermometerState, this.cooling);
            ExpertThermometerState.setEasy(thermometerState, this.easy);
            setColor(thermometerState, this.color);
            ExpertThermometerState.setOff(thermometerState, this.off);
            ExpertThermometerState.setOn(thermometerState, this.on);
            return thermometerState;
        }

        @Override
        public ExpertThermometerStateBuilder animate(final boolean animate) {
            this.animate = animate;
            return this;
        }

        @Override
        public ExpertThermometerStateBuilder setHeating(final boolean heating) {
            this.heating = heating;
            return this;
        }

        @Override
        public ExpertThermometerStateBuilder setEasy(final boolean easy) {
            this.easy = easy;
            return this;
        }

        @Override
        public ExpertThermometerStateBuilder setCooling(final boolean cooling) {
            this.cooling = cooling;
            return this;
        }

        /**
         * Not declared by any sink interface, so only code holding the concrete builder type, such
         * as the factory, can set the expert flag.
         */
        public ExpertThermometerStateBuilder expert(final boolean expert) { this.expert = expert; return this; }

        @Override
        public ExpertThermometerStateBuilder setOff(final boolean off) {
            this.off = off;
            return this;
        }

        public ExpertThermometerStateBuilder color(final ThermometerType color) {
            this.color = color;
            return this;
        }

        @Override
        public ExpertThermometerStateBuilder setOn(final boolean on) {
            this.on = on;
            return this;
        }
    }
}
