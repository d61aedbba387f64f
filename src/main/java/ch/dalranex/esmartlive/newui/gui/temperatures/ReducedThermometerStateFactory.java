/*
 * Creates a ReducedThermometerState from valve, regulation, activity and override inputs. The
 * steps are the override notification, the color choice, the off flag from overrideActive, then
 * setFlameState and build(). Later steps overwrite earlier writes to the same builder field.
 */
package ch.dalranex.esmartlive.newui.gui.temperatures;

import app.protocol.ValvesMessage;
import app.thermometer.ThermometerType;
import ch.dalranex.esmartlive.model.climate.ClimateRegulationModeType;

abstract class ReducedThermometerStateFactory {

    private static void applyColor(
            final ValvesMessage.ValveState valveState,
            final boolean enabled,
            final boolean reversed,
            final ClimateRegulationModeType reservedRegulationModeType,
            final boolean active,
            final ReducedThermometerState.ReducedThermometerStateBuilder builder
    ) {
        if (valveState == ValvesMessage.ValveState.OPEN) {
            builder.color(ThermometerType.BLUE_THERMOMETER);
        } else if (valveState == ValvesMessage.ValveState.CLOSED) {
            builder.color(ThermometerType.WHITE_THERMOMETER);
        } else if (reversed && reservedRegulationModeType != ClimateRegulationModeType.Heating) {
            // A null reserved mode counts as non-Heating, so a reversed thermometer without a
            // reserved mode is white too.
            builder.color(ThermometerType.WHITE_THERMOMETER);
        } else if (enabled) {
            builder.color(ThermometerType.WHITE_THERMOMETER);
        } else if (active) {
            builder.color(ThermometerType.RED_THERMOMETER);
        } else {
            // Once the valve, reversed and enabled tests fail, the color is red whether or not
            // active is set; e.g. a null valve, not reversed, enabled false and active false
            // yields red.
            builder.color(ThermometerType.RED_THERMOMETER);
        }
    }

    static ReducedThermometerState create(
            final boolean active,
            final ValvesMessage.ValveState valveState,
            final boolean enabled,
            final boolean reversed,
            final ClimateRegulationModeType reservedRegulationModeType,
            final boolean overrideActive,
            final boolean snowflakeActive
    ) {
        final ReducedThermometerState.ReducedThermometerStateBuilder b =
                new ReducedThermometerState.ReducedThermometerStateBuilder();

        // Override
        ThermostatStateSetters.notifyOverride(active, valveState, enabled, b);

        // Color
        applyColor(valveState, enabled, reversed, reservedRegulationModeType, active, b);

        // Placed before setFlameState so that helper runs last on the off and on flags.
        b.setOff(overrideActive);
        ThermostatStateSetters.setFlameState(valveState, enabled, reversed, reservedRegulationModeType, snowflakeActive, b);
        return b.build();
    }
}
