/*
 * Builds a RegulationButtonState from valve, regulation, activity, flame and control-mode inputs.
 * create() writes to one RegulationButtonStateBuilder in a fixed order. The order is the override
 * notification, color, enabled flag, the expert, cooling and easy mode helpers, the off flag, the
 * flame state, then build().
 */
package ch.dalranex.esmartlive.newui.gui.temperatures;

import app.protocol.ValvesMessage;
import app.thermometer.ThermometerType;
import ch.dalranex.esmartlive.model.TemperatureControlMode;
import ch.dalranex.esmartlive.model.climate.ClimateRegulationModeType;

abstract class HeatingThermometerStateFactory {

    private static void applyColor(
            final ValvesMessage.ValveState valveState,
            final boolean enabled,
            final boolean reversed,
            final ClimateRegulationModeType reservedRegulationModeType,
            final boolean active,
            final boolean flame,
            final ThermometerType defaultColor,
            final RegulationButtonState.RegulationButtonStateBuilder builder
    ) {
        // Valve state comes first: OPEN is blue and CLOSED is white no matter what the reversed or
        // enabled inputs say.
        if (valveState == ValvesMessage.ValveState.OPEN) {
            builder.color(ThermometerType.BLUE_THERMOMETER);
        } else if (valveState == ValvesMessage.ValveState.CLOSED) {
            builder.color(ThermometerType.WHITE_THERMOMETER);
        } else if (reversed && reservedRegulationModeType == ClimateRegulationModeType.Heating &&
                active) {
            // For a reversed thermometer with reserved mode Heating, active gives red. When it is
            // inactive, every reversed branch fails and the enabled and flame tests decide.
            builder.color(ThermometerType.RED_THERMOMETER);
        } else if (reversed && reservedRegulationModeType != ClimateRegulationModeType.Heating &&
                active) {
            builder.color(ThermometerType.WHITE_THERMOMETER);
        } else if (reversed && reservedRegulationModeType == ClimateRegulationModeType.Cooling) {
            // Reached only when active is false, since the active reversed cases were settled
            // above; e.g. reversed, Cooling, inactive yields blue, while any other non-Heating
            // mode, null included, yields white on the next branch.
            builder.color(ThermometerType.BLUE_THERMOMETER);
        } else if (reversed && reservedRegulationModeType != ClimateRegulationModeType.Heating) {
            builder.color(ThermometerType.WHITE_THERMOMETER);
        } else if ((enabled && active) || flame) {
            // flame alone is enough for white here, even when enabled is false.
            builder.color(ThermometerType.WHITE_THERMOMETER);
        } else if (enabled) {
            builder.color(ThermometerType.BLUE_THERMOMETER);
        } else {
            // e.g. not reversed, enabled false and flame false hand back the caller's defaultColor
            // unchanged.
            builder.color(defaultColor);
        }
    }

    static RegulationButtonState create(
            final boolean active,
            final ValvesMessage.ValveState valveState,
            final boolean enabled,
            final boolean reversed,
            final ClimateRegulationModeType reservedRegulationModeType,
            final boolean enabledValue,
            final boolean flame,
            final ThermometerType defaultColor,
            final TemperatureControlMode temperatureControlMode,
            final boolean overrideActive,
            final boolean snowflakeActive
    ) {
        final RegulationButtonState.RegulationButtonStateBuilder b = new RegulationButtonState.RegulationButtonStateBuilder();

        // Override
        ThermostatStateSetters.notifyOverride(active, valveState, enabled, b);

        // Color
        applyColor(valveState, enabled, reversed, reservedRegulationModeType, active, flame, defaultColor, b);

        // Mode
        ThermostatStateSetters.setEnabledFlag(temperatureControlMode, enabledValue, b);
        // Runs after the color step and setEnabledFlag, so any field these helpers write replaces
        // an earlier write to it.
        ThermostatStateSetters.setExpertMode(active, valveState, enabled, reversed, reservedRegulationModeType, temperatureControlMode, flame, b);
        ThermostatStateSetters.setCoolingFlag(active, valveState, enabled, reversed, reservedRegulationModeType, flame, b);
        ThermostatStateSetters.setEasyMode(active, valveState, enabled, reversed, reservedRegulationModeType, temperatureControlMode, flame, b);

        // overrideActive goes straight to off; setFlameState runs next and so has the final say on
        // any off or on value it writes.
        b.setOff(overrideActive);
        ThermostatStateSetters.setFlameState(valveState, enabled, reversed, reservedRegulationModeType, snowflakeActive, b);
        return b.build();
    }
}
