package ch.dalranex.esmartlive.newui.gui.temperatures;

import app.protocol.ValvesMessage;
import app.thermometer.ThermometerType;
import ch.dalranex.esmartlive.model.TemperatureControlMode;
import ch.dalranex.esmartlive.model.climate.ClimateRegulationModeType;

abstract class TemperatureButtonStateFactory {

    /**
     * The first matching rule wins: a valve override (OPEN blue, CLOSED white), then reversed with
     * a type other than Heating (white), then enabled (white), otherwise red.
     */
    private static void applyColor(
            final ValvesMessage.ValveState valveState,
            final boolean enabled,
            final boolean reversed,
            final ClimateRegulationModeType reservedRegulationModeType,
            final TemperatureButtonState.TemperatureButtonStateBuilder builder
    ) {
        if (valveState == ValvesMessage.ValveState.OPEN) {
            builder.color(ThermometerType.BLUE_THERMOMETER);
        } else if (valveState == ValvesMessage.ValveState.CLOSED) {
            builder.color(ThermometerType.WHITE_THERMOMETER);
        } else if (reversed && reservedRegulationModeType != ClimateRegulationModeType.Heating) {
            builder.color(ThermometerType.WHITE_THERMOMETER);
        } else if (enabled) {
            builder.color(ThermometerType.WHITE_THERMOMETER);
        } else {
            builder.color(ThermometerType.RED_THERMOMETER);
        }
    }

    /**
     * The value shows only when the tile is meant to show it and a temperature is known; the
     * control mode does not change what a plain temperature tile shows.
     */
    static TemperatureButtonState create(
            final boolean active,
            final ValvesMessage.ValveState valveState,
            final boolean enabled,
            final boolean reversed,
            final ClimateRegulationModeType reservedRegulationModeType,
            final boolean hasTemp,
            final boolean showsValue,
            final TemperatureControlMode temperatureControlMode
    ) {
        final TemperatureButtonState.TemperatureButtonStateBuilder b = new TemperatureButtonState.TemperatureButtonStateBuilder();

        // Override
        ThermostatStateSetters.notifyOverride(active, valveState, enabled, b);

        // Color
        applyColor(valveState, enabled, reversed, reservedRegulationModeType, b);

        b.valueVisible(showsValue && hasTemp);
        return b.build();
    }
}
