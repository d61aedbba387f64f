/*
 * Turns holiday mode, valve state, the active flag, climate regulation mode, device power and
 * control mode into a ThermometerState. buildState creates one ThermometerStateBuilder and passes
 * it, in a fixed order, through private helpers and ThermostatStateSetters methods that each set
 * one or more of its properties, then builds it. The builder is also accepted as the setter
 * classes' sink interfaces, so those helpers write into it directly.
 */
package ch.dalranex.esmartlive.newui.gui.temperatures;

import ch.dalranex.esmartlive.model.TemperatureControlMode;
import ch.dalranex.esmartlive.model.climate.ClimateRegulationModeType;

import app.protocol.ValvesMessage;
import app.thermometer.ThermometerType;

abstract class ThermostatStateBuilder {

    private static void notifyOffState(final boolean isHolidayModeOn, final ValvesMessage.ValveState valveState, final ThermometerState.ThermometerStateBuilder builder) {
        // Only ever sets flame to true, when holiday mode is on or the valves are forced;
        // otherwise the builder keeps its default.
        if (isHolidayModeOn || valveState != ValvesMessage.ValveState.NORMAL) {
            builder.flame(true);
        }
    }

    private static void applyEasyMode(final boolean holidayModeOn, final ValvesMessage.ValveState valvesState, final boolean isActive,
                                      final ClimateRegulationModeType climateRegulationModeType,
                                      final TemperatureControlMode temperatureControlMode, final boolean isDeviceOn,
                                      final ThermometerState.ThermometerStateBuilder builder) {
        // Uses the same condition as applyExpertMode except for the control mode, so for any one
        // set of inputs at most one of outlined and greyed is true. The shared part: holiday off,
        // valves NORMAL, not (active and mode Off), and device off.
        builder.outlined(!holidayModeOn &&
                valvesState == ValvesMessage.ValveState.NORMAL &&
                (!isActive || climateRegulationModeType != ClimateRegulationModeType.Off) &&
                temperatureControlMode == TemperatureControlMode.EASY &&
                !isDeviceOn);
    }

    private static void applyExpertMode(final boolean holidayModeOn, final ValvesMessage.ValveState valvesState,
                                        final boolean isActive, final ClimateRegulationModeType climateRegulationModeType,
                                        final TemperatureControlMode temperatureControlMode, final boolean isDeviceOn,
                                        final ThermometerState.ThermometerStateBuilder builder) {
        builder.greyed(!holidayModeOn &&
                valvesState == ValvesMessage.ValveState.NORMAL &&
                (!isActive || climateRegulationModeType != ClimateRegulationModeType.Off) &&
                temperatureControlMode != TemperatureControlMode.EASY &&
                !isDeviceOn);
    }

    private static void resolveIconState(final ValvesMessage.ValveState valveState, final boolean isActive,
                                         final ClimateRegulationModeType climateRegulationModeType,
                                         final boolean holidayModeOn,
                                         final boolean isDeviceOn,
                                         final ThermometerState.ThermometerStateBuilder builder) {
        // The first matching branch wins, and forced valves override everything. Examples: active,
        // Heating, holiday on gives red; inactive with holiday on gives white through the fifth
        // branch; inactive Cooling with nothing else set gives red, while AirCooling gives blue
        // whether active or not.
        if (valveState == ValvesMessage.ValveState.OPEN) {
            builder.color(ThermometerType.BLUE_THERMOMETER);
        } else if (valveState == ValvesMessage.ValveState.CLOSED) {
            builder.color(ThermometerType.WHITE_THERMOMETER);
        } else if (isActive && climateRegulationModeType == ClimateRegulationModeType.Heating && holidayModeOn) {
            builder.color(ThermometerType.RED_THERMOMETER);
        } else if (isActive && climateRegulationModeType != ClimateRegulationModeType.Heating && holidayModeOn) {
            builder.color(ThermometerType.WHITE_THERMOMETER);
        } else if ((isActive && climateRegulationModeType == ClimateRegulationModeType.Off) || holidayModeOn || isDeviceOn) {
            builder.color(ThermometerType.WHITE_THERMOMETER);
        } else if ((isActive && climateRegulationModeType == ClimateRegulationModeType.Cooling) || climateRegulationModeType == ClimateRegulationModeType.AirCooling) {
            builder.color(ThermometerType.BLUE_THERMOMETER);
        } else {
            builder.color(ThermometerType.RED_THERMOMETER);
        }
    }

    private static void resolveFlagState(final ValvesMessage.ValveState valveState,
                                         final ClimateRegulationModeType climateRegulationModeType,
                                         final boolean activation,
                                         final boolean heatingEnabled,
                                         final ThermometerState.ThermometerStateBuilder builder) {
        ThermometerState.FlameMode flameMode = ThermometerState.FlameMode.HIDDEN;
        // Stays HIDDEN unless activation is true and the valves are NORMAL. Heating and AirHeating
        // choose a flame, Cooling and AirCooling a snowflake, each red or blue when heatingEnabled
        // is true and grey otherwise; any other mode stays hidden.
        if (activation && valveState == ValvesMessage.ValveState.NORMAL) {
            if (climateRegulationModeType == ClimateRegulationModeType.Heating || climateRegulationModeType == ClimateRegulationModeType.AirHeating) {
                flameMode = heatingEnabled ? ThermometerState.FlameMode.RED_FLAME : ThermometerState.FlameMode.GREY_FLAME;
            } else if (climateRegulationModeType == ClimateRegulationModeType.Cooling || climateRegulationModeType == ClimateRegulationModeType.AirCooling) {
                flameMode = heatingEnabled ? ThermometerState.FlameMode.BLUE_SNOWFLAKE : ThermometerState.FlameMode.GREY_SNOWFLAKE;
            }
        }
        builder.flameMode(flameMode);
    }

    static ThermometerState buildState(final boolean holidayModeOn,
                                           final ValvesMessage.ValveState valvesState,
                                           final boolean isActive,
                                           final ClimateRegulationModeType climateRegulationModeType,
                                           final boolean hasHeatingOption,
                                           final boolean isDeviceOn,
                                           final TemperatureControlMode temperatureControlMode,
                                           final boolean heatingEnabled,
                                           final boolean enableHeating
                                        ) {

        final ThermometerState.ThermometerStateBuilder builder = new ThermometerState.ThermometerStateBuilder();

        notifyOffState(holidayModeOn, valvesState, builder);

        resolveIconState(valvesState, isActive, climateRegulationModeType, holidayModeOn, isDeviceOn, builder);

        // The enabled flag is true only in EXPERT mode with the heating option.
        ThermostatStateSetters.setEnabledFlag(temperatureControlMode, hasHeatingOption, builder);

        applyExpertMode(holidayModeOn, valvesState, isActive, climateRegulationModeType, temperatureControlMode, isDeviceOn, builder);

        ThermostatStateSetters.setHeatingEnabled(holidayModeOn, valvesState, isActive, climateRegulationModeType, isDeviceOn, builder);

        applyEasyMode(holidayModeOn, valvesState, isActive, climateRegulationModeType, temperatureControlMode, isDeviceOn, builder);

        // The activation argument here is buildState's heatingEnabled, and the heatingEnabled
        // argument is its enableHeating.
        resolveFlagState(valvesState, climateRegulationModeType, heatingEnabled, enableHeating, builder);

        return builder.build();
    }
}
