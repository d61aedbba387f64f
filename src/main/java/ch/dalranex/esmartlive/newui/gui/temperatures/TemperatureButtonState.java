/*
 * Display flags of a temperature tile, written only by the package-private builder. animate marks
 * the tile disabled, color sets the icon and valueVisible sets the value; build copies them into a
 * new object, so the builder can be reused.
 */
package ch.dalranex.esmartlive.newui.gui.temperatures;

import app.thermometer.ThermometerType;

/**
 * What a temperature tile shows: disabled look, icon and whether the value is visible. Read-only
 * outside the package; filled by TemperatureButtonStateFactory.
 */
public class TemperatureButtonState {
    private boolean disabled;
    private ThermometerType iconType;
    private boolean valueVisible;

    public boolean isDisabled() {
        return disabled;
    }

    public ThermometerType getIconType() {
        return iconType;
    }

    public boolean isValueVisible() {
        return valueVisible;
    }

    /**
     * Only animate comes from the shared sinks; flags left unset build as false, and the icon
     * builds as null.
     */
    static final class TemperatureButtonStateBuilder implements ThermostatStateSetters.AnimationSink {
        private boolean disabled;
        private ThermometerType iconType;
        private boolean valueVisible;

        /**
         * Each call returns a fresh object, so states built earlier keep their values.
         */
        TemperatureButtonState build() {
            final TemperatureButtonState state = new TemperatureButtonState();
            state.disabled = disabled;
            state.iconType = iconType;
            state.valueVisible = valueVisible;
            return state;
        }

        @Override
        public TemperatureButtonStateBuilder animate(final boolean isActive) {
            this.disabled = isActive;
            return this;
        }

        TemperatureButtonStateBuilder color(final ThermometerType color) {
            this.iconType = color;
            return this;
        }

        TemperatureButtonStateBuilder valueVisible(final boolean visible) {
            this.valueVisible = visible;
            return this;
        }
    }
}
