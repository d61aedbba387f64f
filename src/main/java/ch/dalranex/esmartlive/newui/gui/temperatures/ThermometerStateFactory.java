/*
 * Produces a SimpleThermometerState, not a ThermometerState, from valve, regulation, activity and
 * default-color inputs. It runs the override notification, the color choice, then
 * setCoolingEnabled, then build(). The simple builder's animate and setHeating write flame and
 * snowflake, so whatever the two helpers set through those methods ends up in those flags.
 */
package ch.dalranex.esmartlive.newui.gui.temperatures;

import app.protocol.ValvesMessage;
import app.thermometer.ThermometerType;
import ch.dalranex.esmartlive.model.climate.ClimateRegulationModeType;

abstract class ThermometerStateFactory {

    private static void applyColor(
            final ValvesMessage.ValveState valveState,
            final boolean enabled,
            final boolean reversed,
            final ClimateRegulationModeType reservedRegulationModeType,
            final boolean active,
            final ThermometerType defaultColor,
            final SimpleThermometerState.SimpleThermometerStateBuilder builder
    ) {
        // Valve state is checked before any flag, so OPEN and CLOSED decide the color outright.
        if (valveState == ValvesMessage.ValveState.OPEN) {
            builder.color(ThermometerType.BLUE_THERMOMETER);
        } else if (valveState == ValvesMessage.ValveState.CLOSED) {
            builder.color(ThermometerType.WHITE_THERMOMETER);
        } else if (reversed && reservedRegulationModeType != ClimateRegulationModeType.Heating) {
            builder.color(ThermometerType.WHITE_THERMOMETER);
        } else if (!enabled && !active) {
            // Past the valve and reversed tests, an inactive thermometer is red when not enabled
            // and blue when enabled; e.g. a null valve, not reversed, enabled true and active
            // false yields blue.
            builder.color(ThermometerType.RED_THERMOMETER);
        } else if (enabled && !active) {
            builder.color(ThermometerType.BLUE_THERMOMETER);
        } else if (enabled && active) {
            builder.color(ThermometerType.BLUE_THERMOMETER);
        } else if (!enabled) {
            // Reached when enabled is false and active is true, giving red.
            builder.color(ThermometerType.RED_THERMOMETER);
        } else {
            builder.color(defaultColor);
        }
    }

    static SimpleThermometerState create(
            final boolean active,
            final ValvesMessage.ValveState valveState,
            final boolean enabled,
            final boolean reversed,
            final ClimateRegulationModeType reservedRegulationModeType,
            final ThermometerType defaultColor
    ) {
        final SimpleThermometerState.SimpleThermometerStateBuilder b =
                new SimpleThermometerState.SimpleThermometerStateBuilder();

        // Override
        ThermostatStateSetters.notifyOverride(active, valveState, enabled, b);

        // Color
        applyColor(valveState, enabled, reversed, reservedRegulationModeType, active, defaultColor, b);

        // Runs after the color step and before build(), so any flag it writes through the builder
        // is included in the built state.
        ThermostatStateSetters.setCoolingEnabled(active, valveState, enabled, reversed, reservedRegulationModeType, b);

        return b.build();
    }
}
