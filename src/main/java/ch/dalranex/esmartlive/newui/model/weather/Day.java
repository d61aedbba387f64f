/*
 * Gson model for one part-of-day forecast that also serves as a `WeatherForecastItem`, exposing
 * its symbol, single temperature and server-supplied period label through that interface.
 */
package ch.dalranex.esmartlive.newui.model.weather;

import android.text.SpannableString;

import ch.dalranex.esmartlive.model.UnitFormatter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.bindings.TemperatureText;

public class Day implements WeatherForecastItem {

    @Expose
    @SerializedName("conditions")
    private String conditions;
    /**
     * Period bounds are kept as raw integers; nothing here interprets them.
     */
    @Expose
    @SerializedName("period_end")
    private Integer periodEnd;
    @Expose
    @SerializedName("period_start")
    private Integer periodStart;
    @Expose
    @SerializedName("period_string")
    private String periodString;
    @Expose
    @SerializedName("symbol")
    private Integer symbol;
    @Expose
    @SerializedName("temperature")
    private Double temperature;

    @Override
    public int getSymbolValue() {
        // Unboxes the `Integer`, so a forecast without a symbol throws `NullPointerException`
        // here.
        return getSymbol();
    }

    @Override
    public SpannableString getTemperatureSpannable(UnitFormatter formatter) {
        // Formats the single temperature through the shared binding helper with the given unit
        // formatter.
        return TemperatureText.formatTemperature(getTemperature(), formatter, 0);
    }

    @Override
    public String getTimeString() {
        // The label shown is the server's `period_string` unchanged, not derived from
        // `periodStart` or `periodEnd`.
        return getPeriodString();
    }

    public String getConditions() {
        return conditions;
    }

    public Integer getPeriodEnd() {
        return periodEnd;
    }

    public Integer getPeriodStart() {
        return periodStart;
    }

    public String getPeriodString() {
        return periodString;
    }

    public Integer getSymbol() {
        return symbol;
    }

    public Double getTemperature() {
        return temperature;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    public void setPeriodEnd(Integer periodEnd) {
        this.periodEnd = periodEnd;
    }

    public void setPeriodStart(Integer periodStart) {
        this.periodStart = periodStart;
    }

    public void setPeriodString(String periodString) {
        this.periodString = periodString;
    }

    public void setSymbol(Integer symbol) {
        this.symbol = symbol;
    }

    public void setTemperature(Double temperature) {
        this.temperature = temperature;
    }
}
