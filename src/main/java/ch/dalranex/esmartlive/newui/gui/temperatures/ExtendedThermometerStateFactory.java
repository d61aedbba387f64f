/*
 * Derives an ExtendedThermometerState from valve state, regulation direction, activity and flame
 * inputs. create() applies the override notification, picks a color and runs the shared cooling
 * helper. It then writes flame and off directly and lets setFlameState adjust the flame-related
 * flags before building. All writes go to the same builder, so the last write to a field wins.
 */
package ch.dalranex.esmartlive.newui.gui.temperatures;

import app.protocol.ValvesMessage;
import app.thermometer.ThermometerType;
import ch.dalranex.esmartlive.model.climate.ClimateRegulationModeType;

abstract class ExtendedThermometerStateFactory {

    private static void applyColor(
            final ValvesMessage.ValveState valveState,
            final boolean enabled,
            final boolean reversed,
            final ClimateRegulationModeType reservedRegulationModeType,
            final boolean active,
            final ThermometerType defaultColor,
            final ExtendedThermometerState.ExtendedThermometerStateBuilder builder,
            final boolean flame
    ) {
        // The valve state is tested first, so OPEN and CLOSED fix the color regardless of flags;
        // null or any other state drops to the later tests.
        if (valveState == ValvesMessage.ValveState.OPEN) {
            builder.color(ThermometerType.BLUE_THERMOMETER);
        } else if (valveState == ValvesMessage.ValveState.CLOSED) {
            builder.color(ThermometerType.WHITE_THERMOMETER);
        } else if (reversed && reservedRegulationModeType != ClimateRegulationModeType.Heating) {
            builder.color(ThermometerType.WHITE_THERMOMETER);
        } else if (enabled) {
            // Any enabled thermometer that got past the valve and reversed tests ends up white.
            builder.color(ThermometerType.WHITE_THERMOMETER);
        } else if (!flame && !active) {
            // Here enabled is already false; e.g. flame false and active false yields white, while
            // flame true and active false moves on and yields red.
            builder.color(ThermometerType.WHITE_THERMOMETER);
        } else if (!enabled && !active) {
            builder.color(ThermometerType.RED_THERMOMETER);
        } else if (enabled && !active) {
            builder.color(ThermometerType.BLUE_THERMOMETER);
        } else if (enabled && active) {
            builder.color(ThermometerType.BLUE_THERMOMETER);
        } else if (!enabled) {
            builder.color(ThermometerType.RED_THERMOMETER);
        } else {
            builder.color(defaultColor);
        }
    }

    static ExtendedThermometerState create(
            final boolean active,
            final ValvesMessage.ValveState valveState,
            final boolean enabled,
            final boolean reversed,
            final ClimateRegulationModeType reservedRegulationModeType,
            final ThermometerType defaultColor,
            final boolean flame,
            final boolean overrideActive,
            final boolean snowflakeActive
    ) {
        final ExtendedThermometerState.ExtendedThermometerStateBuilder b =
                new ExtendedThermometerState.ExtendedThermometerStateBuilder();

        // Override
        ThermostatStateSetters.notifyOverride(active, valveState, enabled, b);

        // Color
        applyColor(valveState, enabled, reversed, reservedRegulationModeType, active, defaultColor, b, flame);

        ThermostatStateSetters.setCoolingEnabled(active, valveState, enabled, reversed, reservedRegulationModeType, b);

        // flame
        b.flame(flame);
        // flame was just copied unchanged from the argument, and overrideActive goes to off;
        // setFlameState follows and so decides any off or on value it writes.
        b.setOff(overrideActive);
        ThermostatStateSetters.setFlameState(valveState, enabled, reversed, reservedRegulationModeType, snowflakeActive, b);
        return b.build();
    }
}
