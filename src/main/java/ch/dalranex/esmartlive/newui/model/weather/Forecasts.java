package ch.dalranex.esmartlive.newui.model.weather;

import java.util.List;

import serialization.Exposed;
import serialization.JsonKey;

/**
 * A list absent from the JSON stays null rather than empty, so callers must check both.
 */
public class Forecasts {

    @Exposed
    @JsonKey("week")
    private List<Week> week = null;
    @Exposed
    @JsonKey("day")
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
