/*
 * Common view of daily and weekly forecast entries for display: symbol, formatted temperature and
 * a time label.
 */
package ch.dalranex.esmartlive.newui.model.weather;

import android.text.SpannableString;

import ch.dalranex.esmartlive.model.UnitFormatter;

public interface WeatherForecastItem {
    int getSymbolValue();
    SpannableString getTemperatureSpannable(UnitFormatter formatter);
    String getTimeString();
}
