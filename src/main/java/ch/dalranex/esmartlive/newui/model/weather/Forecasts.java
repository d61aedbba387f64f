/*
 * Gson model holding the two forecast lists: `week` entries, one per date, and `day` entries, one
 * per period.
 */
package ch.dalranex.esmartlive.newui.model.weather;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Forecasts {

    /**
     * Both lists stay null when the key is absent, so callers must check before iterating.
     */
    @Expose
    @SerializedName("week")
    private List<Week> week = null;
    @Expose
    @SerializedName("day")
    private List<Day> day = null;

    public List<Day> getDay() {
        return day;
    }

    public List<Week> getWeek() {
        return week;
    }

    public void setDay(List<Day> day) {
        this.day = day;
    }

    public void setWeek(List<Week> week) {
        this.week = week;
    }
}
