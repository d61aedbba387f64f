/*
 * Holds the display flags of a regulator tile, and only the nested builder writes them. The
 * builder takes calls through the ThermostatStateSetters sink interfaces plus color and stores
 * them in a private scratch instance. build then copies that instance into a fresh object, so
 * later builder calls do not alter a state already built. Flags never set stay false, and the icon
 * stays null.
 */
package ch.dalranex.esmartlive.newui.gui.temperatures;

import app.thermometer.ThermometerType;

/**
 * What a regulator tile shows: disabled look, icon, which texts and buttons are visible, the levels
 * bar and the valve. Read-only outside the package; filled by RegulationButtonStateBuilder.
 */
public class RegulationButtonState {
    private boolean disabled;
    private ThermometerType iconType;
    private boolean currentTempVisible;
    private boolean setPointVisible;
    private boolean buttonsVisible;
    private boolean levelsBarVisible;
    /**
     * Written by setOff, while valveState is written by setOn; the two are set independently.
     */
    private boolean valve;
    private boolean valveState;

    public boolean isDisabled() {
        return disabled;
    }

    public ThermometerType getIconType() {
        return iconType;
    }

    public boolean isCurrentTempVisible() {
        return currentTempVisible;
    }

    public boolean isSetPointVisible() {
        return setPointVisible;
    }

    public boolean areButtonsVisible() {
        return buttonsVisible;
    }

    public boolean isLevelsBarVisible() {
        return levelsBarVisible;
    }

    public boolean hasValve() {
        return valve;
    }

    /**
     * Boxes the primitive field, so the result is never null; it is false when setOn was never
     * called.
     */
    public Boolean getValveState() {
        return valveState;
    }

    /**
     * Receives the shared rules of ThermostatStateSetters: the override disables the tile, the
     * enabled flag shows the current temperature, the expert rule the set point, the heating rule
     * the buttons, the easy rule the levels bar, and the flame state the valve.
     */
    public static final class RegulationButtonStateBuilder implements ThermostatStateSetters.AnimationSink,
            ThermostatStateSetters.EnabledFlagSink, ThermostatStateSetters.CoolingFlagSink,
            ThermostatStateSetters.HeatingFlagSink, ThermostatStateSetters.EasyModeSink,
            ThermostatStateSetters.FlameStateSink {
        /**
         * Scratch object that the setters write into; it is never returned itself, so one builder
         * can produce several independent states.
         */
        private final RegulationButtonState state = new RegulationButtonState();

        /**
         * Copies each of the eight fields one by one; a field added to the class must also be
         * copied here, or built states keep its default.
         */
        public RegulationButtonState build() {
            final RegulationButtonState built = new RegulationButtonState();
            built.disabled = state.disabled;
            built.iconType = state.iconType;
            built.currentTempVisible = state.currentTempVisible;
            built.setPointVisible = state.setPointVisible;
            built.buttonsVisible = state.buttonsVisible;
            built.levelsBarVisible = state.levelsBarVisible;
            built.valve = state.valve;
            built.valveState = state.valveState;
            return built;
        }

        public RegulationButtonStateBuilder color(final ThermometerType color) {
            state.iconType = color;
            return this;
        }

        /**
         * The animation sink's flag is stored as the disabled look, so true here greys the tile.
         */
        @Override
        public RegulationButtonStateBuilder animate(final boolean isActive) {
            state.disabled = isActive;
            return this;
        }

        @Override
        public RegulationButtonStateBuilder setEnabledValue(final boolean isActive) {
            state.currentTempVisible = isActive;
            return this;
        }

        @Override
        public RegulationButtonStateBuilder setCooling(final boolean isActive) {
            state.setPointVisible = isActive;
            return this;
        }

        @Override
        public RegulationButtonStateBuilder setHeating(final boolean isActive) {
            state.buttonsVisible = isActive;
            return this;
        }

        @Override
        public RegulationButtonStateBuilder setEasy(final boolean isActive) {
            state.levelsBarVisible = isActive;
            return this;
        }

        /**
         * setOn records the valve's state and setOff whether the tile has a valve, so calling only
         * setOn leaves hasValve false.
         */
        @Override
        public RegulationButtonStateBuilder setOn(final boolean isOn) {
            state.valveState = isOn;
            return this;
        }

        @Override
        public RegulationButtonStateBuilder setOff(final boolean isOff) {
            state.valve = isOff;
            return this;
        }
    }
}
