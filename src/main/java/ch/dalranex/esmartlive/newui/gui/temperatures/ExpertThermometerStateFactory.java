/*
 * Turns valve, regulation and mode inputs into an ExpertThermometerState by running a fixed
 * sequence of writes on one builder. The sequence is the override notification, the color choice,
 * the expert flag, three shared mode helpers, the off flag and the flame state, then build().
 * Because a builder field keeps only its last value, this order decides the outcome whenever two
 * steps touch the same field.
 */
package ch.dalranex.esmartlive.newui.gui.temperatures;

import app.protocol.ValvesMessage;
import app.thermometer.ThermometerType;
import ch.dalranex.esmartlive.model.TemperatureControlMode;
import ch.dalranex.esmartlive.model.climate.ClimateRegulationModeType;

abstract class ExpertThermometerStateFactory {

    /**
     * Sets expert only when the control mode is EXPERT, animate is true, and either the regulation
     * is not reversed or the reserved mode is Heating; e.g. reversed with Cooling, EXPERT and
     * animate gives false.
     */
    private static void applyExpert(
            final TemperatureControlMode temperatureControlMode,
            final boolean reversed,
            final ClimateRegulationModeType reservedRegulationModeType,
            final boolean animate,
            final ExpertThermometerState.ExpertThermometerStateBuilder builder
    ) {
        builder.expert((!reversed || reservedRegulationModeType == ClimateRegulationModeType.Heating) && temperatureControlMode == TemperatureControlMode.EXPERT && animate);
    }

    private static void applyColor(
            final ValvesMessage.ValveState valveState,
            final boolean enabled,
            final boolean reversed,
            final ClimateRegulationModeType reservedRegulationModeType,
            final boolean cooling,
            final ExpertThermometerState.ExpertThermometerStateBuilder builder
    ) {
        // Valve state wins over all flags: OPEN gives blue and CLOSED gives white whatever the
        // other inputs are. Any other value, null included, falls through to the flag tests.
        if (valveState == ValvesMessage.ValveState.OPEN) {
            builder.color(ThermometerType.BLUE_THERMOMETER);
        } else if (valveState == ValvesMessage.ValveState.CLOSED) {
            builder.color(ThermometerType.WHITE_THERMOMETER);
        } else if (reversed && reservedRegulationModeType != ClimateRegulationModeType.Heating) {
            // A null reserved mode is not Heating, so a reversed thermometer with no reserved mode
            // also ends up white here.
            builder.color(ThermometerType.WHITE_THERMOMETER);
        } else if (enabled || cooling) {
            // Either enabled or cooling alone is enough for white once the valve and reversed
            // tests have failed.
            builder.color(ThermometerType.WHITE_THERMOMETER);
        } else {
            // Reached with e.g. a null valve state, reversed false, enabled false and cooling
            // false, which yields red.
            builder.color(ThermometerType.RED_THERMOMETER);
        }
    }

    static ExpertThermometerState create(
            final boolean active,
            final ValvesMessage.ValveState valveState,
            final boolean enabled,
            final boolean reversed,
            final ClimateRegulationModeType reservedRegulationModeType,
            final boolean animate,
            final boolean cooling,
            final TemperatureControlMode temperatureControlMode,
            final boolean overrideActive,
            final boolean snowflakeActive
    ) {
        final ExpertThermometerState.ExpertThermometerStateBuilder b = new ExpertThermometerState.ExpertThermometerStateBuilder();

        // Override
        ThermostatStateSetters.notifyOverride(active, valveState, enabled, b);

        // Color
        applyColor(valveState, enabled, reversed, reservedRegulationModeType, cooling, b);

        // Mode
        applyExpert(temperatureControlMode, reversed, reservedRegulationModeType, animate, b);
        ThermostatStateSetters.setExpertMode(active, valveState, enabled, reversed, reservedRegulationModeType, temperatureControlMode, cooling, b);
        ThermostatStateSetters.setCoolingFlag(active, valveState, enabled, reversed, reservedRegulationModeType, cooling, b);
        ThermostatStateSetters.setEasyMode(active, valveState, enabled, reversed, reservedRegulationModeType, temperatureControlMode, cooling, b);

        // Writes off straight from overrideActive after the mode helpers; setFlameState runs next,
        // so any off or on value it writes takes precedence.
        b.setOff(overrideActive);
        ThermostatStateSetters.setFlameState(valveState, enabled, reversed, reservedRegulationModeType, snowflakeActive, b);
        return b.build();
    }
}
