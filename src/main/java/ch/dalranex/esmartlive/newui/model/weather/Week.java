/*
 * Gson model for one dated weekly forecast that also serves as a `WeatherForecastItem`. It shows a
 * min/max temperature pair and turns its date string into a localized weekday name.
 */
package ch.dalranex.esmartlive.newui.model.weather;

import android.text.SpannableString;

import ch.dalranex.esmartlive.model.UnitFormatter;

import java.util.TimeZone;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.bindings.TemperatureText;

public class Week implements WeatherForecastItem {

    @Expose
    @SerializedName("conditions")
    private String conditions;
    /**
     * Expected in `yyyy-MM-dd` form, as `getTimeString` parses it.
     */
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("symbol")
    private Integer symbol;
    @Expose
    @SerializedName("temperature_max")
    private Double temperatureMax;
    @Expose
    @SerializedName("temperature_min")
    private Double temperatureMin;

    @Override
    public int getSymbolValue() {
        // Unboxes the `Integer`, so an entry without a symbol throws `NullPointerException`.
        return getSymbol();
    }

    @Override
    public SpannableString getTemperatureSpannable(UnitFormatter formatter) {
        // Minimum comes first, then maximum, in the formatted pair.
        return TemperatureText.formatTemperaturePair(getTemperatureMin(), getTemperatureMax(), formatter, 0);
    }

    @Override
    public String getTimeString() {
        // New format objects are built on each call, so nothing is shared between calls.
        SimpleDateFormat requestedDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Parsing in UTC makes the date midnight UTC; formatting in the same zone keeps that day.
        // Formatting in a zone west of UTC would place it on the previous evening and show the day
        // before.
        requestedDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date dateObject = requestedDateFormat.parse(date);
            // The weekday is formatted in UTC and the default locale, so the name shown
            // matches the requested day in every time zone.
            SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
            weekdayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return weekdayFormat.format(dateObject);
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable date shows "-" instead of a weekday.
            return "-";
        }
    }

    public String getConditions() {
        return conditions;
    }

    public String getDate() {
        return date;
    }

    public Integer getSymbol() {
        return symbol;
    }

    public Double getTemperatureMax() {
        return temperatureMax;
    }

    public Double getTemperatureMin() {
        return temperatureMin;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSymbol(Integer symbol) {
        this.symbol = symbol;
    }

    public void setTemperatureMax(Double temperatureMax) {
        this.temperatureMax = temperatureMax;
    }

    public void setTemperatureMin(Double temperatureMin) {
        this.temperatureMin = temperatureMin;
    }
}
