/*
 * Produces a MinimalThermometerState from activity, valve state, an enabled flag and an integer
 * default color code. It runs the override notification first, then the color decision, then
 * build().
 */
package ch.dalranex.esmartlive.newui.gui.temperatures;

import app.protocol.ValvesMessage;
import app.thermometer.ThermometerType;

abstract class MinimalThermometerStateFactory {

    private static void applyColor(
            final ValvesMessage.ValveState valveState,
            final boolean enabled,
            final boolean active,
            final int colorDefaultThermometerType,
            final MinimalThermometerState.MinimalThermometerStateBuilder builder
    ) {
        if (valveState == ValvesMessage.ValveState.OPEN) {
            builder.color(ThermometerType.BLUE_THERMOMETER);
        } else if (valveState == ValvesMessage.ValveState.CLOSED) {
            builder.color(ThermometerType.WHITE_THERMOMETER);
        } else if (enabled && active) {
            // enabled and active together give white, enabled alone gives blue and active alone
            // gives red; the integer code decides only when both are false.
            builder.color(ThermometerType.WHITE_THERMOMETER);
        } else if (enabled) {
            builder.color(ThermometerType.BLUE_THERMOMETER);
        } else if (active) {
            builder.color(ThermometerType.RED_THERMOMETER);
        } else {
            // e.g. a null valve state, enabled false, active false and code 2 yields red.
            builder.color(colorOf(colorDefaultThermometerType));
        }
    }

    /**
     * Maps 0 to blue, 1 to white and 2 to red; any other code, e.g. -1 or 7, falls back to white,
     * so the result is never null.
     */
    private static ThermometerType colorOf(final int type) {
        return switch (type) {
            case 2 -> ThermometerType.RED_THERMOMETER;
            case 1 -> ThermometerType.WHITE_THERMOMETER;
            case 0 -> ThermometerType.BLUE_THERMOMETER;
            default -> ThermometerType.WHITE_THERMOMETER;
        };
    }
    static MinimalThermometerState create(
            final boolean active,
            final ValvesMessage.ValveState valveState,
            final boolean enabled,
            final int colorDefaultThermometerType
    ) {
        final MinimalThermometerState.MinimalThermometerStateBuilder b = new MinimalThermometerState.MinimalThermometerStateBuilder();

        // Override
        ThermostatStateSetters.notifyOverride(active, valveState, enabled, b);

        // Color
        applyColor(valveState, enabled, active, colorDefaultThermometerType, b);

        return b.build();
    }
}
