/*
 * Builds display strings for temperatures: a value is formatted with a fixed number of decimals,
 * or "-" when it is missing, followed by the unit text from the UnitFormatter. The unit part is
 * made superscript at half size. Pairs of values are joined with " | " without losing that
 * styling.
 */
package app.bindings;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;

import ch.dalranex.esmartlive.model.UnitFormatter;

import java.util.Locale;

public abstract class TemperatureText {

    // Formats two temperatures separated by " | ", both with the Celsius unit
    public static SpannableString formatTemperaturePair(Double celsius, Double fahrenheit, UnitFormatter formatter, int precision) {
        // TextUtils.concat keeps the spans of each part, so both units stay superscript in the
        // joined text.
        CharSequence output = TextUtils.concat(formatTemperature(celsius, formatter, precision), " | ", formatTemperature(fahrenheit, formatter, precision));
        return new SpannableString(output);
    }

    public static String formatDecimal(double value, int precision) {
        // Locale.US always gives a dot as the decimal separator, and the value is rounded, so
        // 21.456 with precision 1 becomes "21.5".
        return String.format(Locale.US, "%." + precision + "f", value);
    }

    public static SpannableString formatTemperature(Double value, UnitFormatter formatter, int precision) {
        // A null value shows as "-", but the unit is still added after it.
        String valueString = value != null ? formatDecimal(value, precision) : "-";
        String unitString = formatter.formatUnit(UnitFormatter.UNIT.TEMPERATURE_CELSIUS, UnitFormatter.MODE.LONG);

        String output = valueString + unitString;

        SpannableString string = new SpannableString(output);

        // superscript and shrink the unit
        int unitStart = output.length() - unitString.length();
        string.setSpan(new SuperscriptSpan(), unitStart, output.length(), 0);
        string.setSpan(new RelativeSizeSpan(0.5f), unitStart, output.length(), 0);

        return string;
    }
}
