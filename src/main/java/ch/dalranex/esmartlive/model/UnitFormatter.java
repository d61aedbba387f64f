package ch.dalranex.esmartlive.model;

import android.content.Context;
import android.content.res.Resources;

import app.res2.ColorResIds;
import app.res2.StringValueIds;

import javax.inject.Inject;

/**
 * Formats values with units through plural string resources, read from a Context or from Resources
 * given directly.
 */
public class UnitFormatter {

    /**
     * Per instance and mutable. A change affects every later call on this instance.
     */
    private boolean zeroFormattedAsOne = true;

    public enum UNIT {VOLUME_LITER, FLOW_LITER_PER_MINUTE,
        ENERGY_WATT_HOUR,      ENERGY_KILOWATT_HOUR,
        POWER_WATT,            POWER_KILOWATT,
        TEMPERATURE_CELSIUS,
        DURATION_MILLISECOND,  DURATION_SECOND, DURATION_MINUTE, DURATION_HOUR, DURATION_DAY,
        DURATION_WEEK,         DURATION_MONTH,  DURATION_YEAR}

    public enum MODE {SHORT, LONG, TEXT}

    private Context context;
    private Resources resources;

    @Inject
    public UnitFormatter(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }

        this.context = context;

    }

    /**
     * Package-private alternative taking fixed Resources. getRes() uses them only when no Context
     * is set.
     */
    UnitFormatter(Resources resources) {
        if (resources == null) {
            throw new IllegalArgumentException("resources is null");
        }

        this.resources = resources;
    }

    /**
     * Helper method to decide if the given quantity is one or many and return the formatted unit accordingly.
     * A quantity of zero is formatted as one, like "0 kWh", unless disabled with setZeroFormattedAsOne().
     *
     * @param unit       The unit type.
     * @param mode       The format mode SHORT, LONG or TEXT.
     * @param quantity   The quantity of the value.
     * @return CharSequence
     */
    private CharSequence getFormattedUnit(UnitFormatter.UNIT unit, UnitFormatter.MODE mode, int quantity) {
        // Duration units use the same resource in every mode. Temperature has separate TEXT, SHORT
        // and LONG forms. All other units share one resource for LONG and TEXT. Every UNIT
        // constant has a case, so a new constant added without one throws from the default branch.
        int id;
        switch (unit) {
            case DURATION_MILLISECOND:
                if (mode.equals(MODE.SHORT)) {
                    id = ColorResIds.durationMillisecond;
                } else {
                    id = ColorResIds.durationMillisecond;
                }
                break;
            case DURATION_SECOND:
                if (mode.equals(MODE.SHORT)) {
                    id = ColorResIds.durationSecond;
                } else {
                    id = ColorResIds.durationSecond;
                }
                break;
            case DURATION_MINUTE:
                if (mode.equals(MODE.SHORT)) {
                    id = ColorResIds.durationMinute;
                } else {
                    id = ColorResIds.durationMinute;
                }
                break;
            case DURATION_HOUR:
                if (mode.equals(MODE.SHORT)) {
                    id = ColorResIds.durationHour;
                } else {
                    id = ColorResIds.durationHour;
                }
                break;
            case DURATION_DAY:
                if (mode.equals(MODE.SHORT)) {
                    id = ColorResIds.durationDay;
                } else {
                    id = ColorResIds.durationDay;
                }
                break;
            case DURATION_WEEK:
                if (mode.equals(MODE.SHORT)) {
                    id = ColorResIds.durationWeek;
                } else {
                    id = ColorResIds.durationWeek;
                }
                break;
            case DURATION_MONTH:
                if (mode.equals(MODE.SHORT)) {
                    id = ColorResIds.durationMonth;
                } else {
                    id = ColorResIds.durationMonth;
                }
                break;
            case DURATION_YEAR:
                if (mode.equals(MODE.SHORT)) {
                    id = ColorResIds.durationYear;
                } else {
                    id = ColorResIds.durationYear;
                }
                break;
            case TEMPERATURE_CELSIUS:
                if (mode.equals(MODE.TEXT)) {
                    id = ColorResIds.temperatureCelsiusText;
                } else if (mode.equals(MODE.SHORT)) {
                    id = ColorResIds.temperatureCelsiusShort;
                } else {
                    id = ColorResIds.temperatureCelsius;
                }
                break;
            case FLOW_LITER_PER_MINUTE:
                if (mode.equals(MODE.SHORT)) {
                    id = ColorResIds.flowLiterPerMinuteShort;
                } else {
                    id = ColorResIds.flowLiterPerMinute;
                }
                break;
            case VOLUME_LITER:
                if (mode.equals(MODE.SHORT)) {
                    id = ColorResIds.volumeLiterShort;
                } else {
                    id = ColorResIds.volumeLiter;
                }
                break;
            case ENERGY_KILOWATT_HOUR:
                if (mode.equals(MODE.SHORT)) {
                    id = ColorResIds.energyKilowattHourShort;
                } else {
                    id = ColorResIds.energyKilowattHour;
                }
                break;
            case ENERGY_WATT_HOUR:
                if (mode.equals(MODE.SHORT)) {
                    id = ColorResIds.energyWattHourShort;
                } else {
                    id = ColorResIds.energyWattHour;
                }
                break;
            case POWER_KILOWATT:
                if (mode.equals(MODE.SHORT)) {
                    id = ColorResIds.powerKilowattShort;
                } else {
                    id = ColorResIds.powerKilowatt;
                }
                break;
            case POWER_WATT:
                if (mode.equals(MODE.SHORT)) {
                    id = ColorResIds.powerWattShort;
                } else {
                    id = ColorResIds.powerWatt;
                }
                break;
            default:
                throw new IllegalStateException("Unknown unit specified: " + unit);
        }

        // 0 wording as 1,for example: 0 Stunde,0 Woche
        if (this.isZeroFormattedAsOne() && quantity == 0) {
            // With the default setting, quantity 0 picks the same plural form as 1. Setting it
            // false passes 0 on to the locale's plural rules.
            return getRes().getQuantityText(id, 1);
        } else {
            return getRes().getQuantityText(id, quantity);
        }
    }

    /**
     * The Context wins when it is set. Resources are used only from the package-private
     * constructor.
     */
    private Resources getRes() {
        if (this.context != null) {
            return this.context.getResources();
        } else {
            return this.resources;
        }
    }

    public boolean isZeroFormattedAsOne() {
        return zeroFormattedAsOne;
    }

    public void setZeroFormattedAsOne(boolean zeroFormattedAsOne) {
        this.zeroFormattedAsOne = zeroFormattedAsOne;
    }

    /**
     *
     * @param unit       The unit type.
     * @param mode       The format mode SHORT, LONG or TEXT.
     * @param value      The value of the quantity
     * @return The formatted value and unit as a String.
     */
    public String format(final UnitFormatter.UNIT unit, final UnitFormatter.MODE mode, int value) {
        return this.format(unit, mode, value, null);
    }

    /**
     * Same plural selection as format(), but returns only the unit text, for example the singular
     * form for value 1.
     */
    public String formatUnit(final UnitFormatter.UNIT unit, final UnitFormatter.MODE mode, int value) {
        CharSequence unitName = getFormattedUnit(unit, mode, value);
        return unitName.toString();
    }

    /**
     *
     * @param unit       The unit type.
     * @param mode       The format mode SHORT, LONG or TEXT.
     * @param value      The value of the quantity
     * @param separator  If the separator is null, a space is put between the value and unit
     *                   for LONG and empty separator for SHORT or TEXT mode.
     * @return The formatted value and unit as a String.
     */
    public String format(final UNIT unit, final MODE mode, int value, String separator) {
        // The plural form follows the raw int value: 5 picks the form for 5, and 0 picks the form
        // for 1 by default.
        CharSequence unitName = getFormattedUnit(unit, mode, value);
        if (separator == null) {
            // An explicit "" is kept; only null gets the mode default. Example: POWER_WATT, LONG,
            // 5, null passes "5", " " and the unit name to valueWithUnit.
            separator = mode.equals(MODE.LONG) ? " " : "";
        }

        return getRes().getString(StringValueIds.valueWithUnit, String.valueOf(value), separator, unitName);
    }

    /**
     * Formats the unit without a value with automatic plural selection.
     *
     * @param unit       The unit type.
     * @param mode       The format mode SHORT, LONG or TEXT.
     * @return The formatted unit as a String.
     */
    public String formatUnit(final UnitFormatter.UNIT unit, final MODE mode) {
        // Always uses quantity 2, so the locale's form for two is chosen regardless of
        // zeroFormattedAsOne.
        return getFormattedUnit(unit, mode, 2).toString();
    }
}
