/*
 * Maps each chart period to the Calendar field that EnergyStatistics adds to when stepping whole
 * periods forward or back.
 */
package app.energy.stats;

import java.util.Calendar;

public enum TimeUnit {
	HOUR(Calendar.HOUR_OF_DAY),
	DAY(Calendar.DAY_OF_MONTH),
	WEEK(Calendar.WEEK_OF_YEAR),
	MONTH(Calendar.MONTH),
	YEAR(Calendar.YEAR);

	private int calendarField;

	TimeUnit(int calendarField) {
		this.calendarField = calendarField;
	}

	public int getCalendarField() {
		return this.calendarField;
	}
}
