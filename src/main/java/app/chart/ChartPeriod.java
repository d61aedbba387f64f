/*
 * Lists the chart time spans, each tied to the Calendar field used to step by one span.
 */
package app.chart;

import java.util.Calendar;

public enum ChartPeriod {
    HOUR(Calendar.HOUR_OF_DAY),
    DAY(Calendar.DAY_OF_MONTH),
    WEEK(Calendar.WEEK_OF_YEAR),
    MONTH(Calendar.MONTH),
    YEAR(Calendar.YEAR),
    PAST_12_MONTHS(Calendar.YEAR);

    private int calendarField;

    ChartPeriod(int calendarField) {
        this.calendarField = calendarField;
    }

    public int getCalendarField() {
        return calendarField;
    }

    public static ChartPeriod fromOrdinal(int o) {
        for (ChartPeriod value : values()) {
            if (o == value.ordinal()) return value;
        }

        // Returns null for any ordinal outside 0..5.
        return null;
    }
}
