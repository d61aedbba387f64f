/*
 * Sets a WeatherFragment's public unitFormatter field. It has to run before onCreateView, where
 * the adapters take the value.
 */
package app.weather;

import ch.dalranex.esmartlive.model.UnitFormatter;

public abstract class UnitFormatterBinder {
    public static void setUnitFormatter(WeatherFragment fragment, UnitFormatter unitFormatter) {
        fragment.unitFormatter = unitFormatter;
    }
}
