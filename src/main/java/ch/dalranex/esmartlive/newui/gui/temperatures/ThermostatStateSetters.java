/*
 * Static helpers that each evaluate one boolean condition over holiday mode, valve state, the
 * active flag, climate regulation mode, device power and control mode, and write the result
 * through a small sink interface. Every sink method returns its sink, so calls can be chained.
 * ThermostatStateBuilder uses setEnabledFlag and setHeatingEnabled with its
 * ThermometerStateBuilder as the sink.
 */
package ch.dalranex.esmartlive.newui.gui.temperatures;

import ch.dalranex.esmartlive.model.TemperatureControlMode;
import ch.dalranex.esmartlive.model.climate.ClimateRegulationModeType;

import app.protocol.ValvesMessage;

public abstract class ThermostatStateSetters {

    public interface AnimationSink {
        AnimationSink animate(boolean isActive);
    }

    public interface HeatingFlagSink {
        HeatingFlagSink setHeating(boolean isActive);
    }

    public interface CoolingFlagSink {
        CoolingFlagSink setCooling(boolean isActive);
    }

    public interface EasyModeSink {
        EasyModeSink setEasy(boolean isActive);
    }

    public interface EnabledFlagSink {
        EnabledFlagSink setEnabledValue(boolean isActive);
    }

    public interface FlameStateSink {
        FlameStateSink setOn(boolean isOn);
        FlameStateSink setOff(boolean isOff);
    }

    public static void notifyOverride(final boolean isHolidayModeOn, final ValvesMessage.ValveState valveState, final boolean isActive,
                                      final AnimationSink sink) {
        // Only ever calls animate(true); when no condition holds, the sink is left as it was.
        if (isHolidayModeOn || valveState != ValvesMessage.ValveState.NORMAL || isActive) {
            sink.animate(true);
        }
    }

    public static void setHeatingEnabled(final boolean isHolidayModeOn, final ValvesMessage.ValveState valveState, final boolean isActive,
                                         final ClimateRegulationModeType climateRegulationModeType,
                                         final boolean isDeviceOn, final HeatingFlagSink sink) {
        // True only with holiday off, valves NORMAL, not (active and mode Off), and device off;
        // for example, active in Heating with the device off gives true.
        sink.setHeating(!isHolidayModeOn &&
                valveState == ValvesMessage.ValveState.NORMAL &&
                (!isActive || climateRegulationModeType != ClimateRegulationModeType.Off) &&
                !isDeviceOn);
    }

    public static void setCoolingEnabled(final boolean isHolidayModeOn, final ValvesMessage.ValveState valveState, final boolean isActive,
                                         final boolean hasHeating,
                                         final ClimateRegulationModeType climateRegulationModeType, final HeatingFlagSink sink) {
        // Reports through setHeating: holiday off, valves NORMAL, not active, and either no
        // heating option or mode Heating.
        sink.setHeating(!isHolidayModeOn &&
                valveState == ValvesMessage.ValveState.NORMAL &&
                !isActive &&
                (!hasHeating || climateRegulationModeType == ClimateRegulationModeType.Heating));
    }

    public static void setCoolingFlag(final boolean isHolidayModeOn, final ValvesMessage.ValveState valveState, final boolean isActive,
                                      final boolean hasHeating,
                                      final ClimateRegulationModeType climateRegulationModeType,
                                      final boolean isDeviceOn, final HeatingFlagSink sink) {
        // Same as setCoolingEnabled, with the extra rule that the device must be off; the result
        // also goes through setHeating.
        sink.setHeating(!isHolidayModeOn &&
                valveState == ValvesMessage.ValveState.NORMAL &&
                (!hasHeating || climateRegulationModeType == ClimateRegulationModeType.Heating) &&
                !isActive &&
                !isDeviceOn);
    }

    public static void setEasyMode(final boolean isHolidayModeOn, final ValvesMessage.ValveState valveState, final boolean isActive,
                                   final boolean hasHeating,
                                   final ClimateRegulationModeType climateRegulationModeType, final TemperatureControlMode temperatureControlMode,
                                   final boolean isDeviceOn, final EasyModeSink sink) {
        // In the hasHeating clause, without the option any mode passes, and with it only Heating
        // does; the rest requires EASY control mode, inactive and device off.
        sink.setEasy(!isHolidayModeOn &&
                valveState == ValvesMessage.ValveState.NORMAL &&
                (!hasHeating || climateRegulationModeType == ClimateRegulationModeType.Heating) &&
                !isActive &&
                temperatureControlMode == TemperatureControlMode.EASY &&
                !isDeviceOn);
    }

    public static void setExpertMode(final boolean isHolidayModeOn, final ValvesMessage.ValveState valveState, final boolean isActive,
                                     final boolean hasHeating,
                                     final ClimateRegulationModeType climateRegulationModeType, final TemperatureControlMode temperatureControlMode,
                                     final boolean isDeviceOn, final CoolingFlagSink sink) {
        // The same condition as setEasyMode with the control-mode test inverted, written through
        // setCooling; for one set of inputs the two cannot both be true.
        sink.setCooling(!isHolidayModeOn &&
                valveState == ValvesMessage.ValveState.NORMAL &&
                (!hasHeating || climateRegulationModeType == ClimateRegulationModeType.Heating) &&
                temperatureControlMode != TemperatureControlMode.EASY &&
                !isActive &&
                !isDeviceOn);
    }

    public static void setEnabledFlag(final TemperatureControlMode temperatureControlMode, final boolean isEnabled,
                                      final EnabledFlagSink sink) {
        // True only when the mode is EXPERT and isEnabled is set; EASY and NORMAL always give
        // false.
        sink.setEnabledValue(temperatureControlMode == TemperatureControlMode.EXPERT && isEnabled);
    }

    public static void setFlameState(final ValvesMessage.ValveState valvesState, final boolean isHolidayModeOn, final boolean isActive,
                                     final ClimateRegulationModeType climateRegulationModeType,
                                     final boolean hasOption,
                                     final FlameStateSink sink) {
        // On the normal path (valves NORMAL, holiday off, and inactive or Heating) setOn receives
        // hasOption; otherwise setOff is called with false, for example whenever the valves are
        // OPEN.
        if (valvesState == ValvesMessage.ValveState.NORMAL &&
                !isHolidayModeOn &&
                (!isActive || climateRegulationModeType == ClimateRegulationModeType.Heating)) {
            sink.setOn(hasOption);
        } else {
            sink.setOff(false);
        }
    }
}
