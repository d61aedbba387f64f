/*
 * Prepares data for an energy bar chart: per-bar color arrays, raw readings from an
 * EnergyDataStore scaled into the current unit, and matching x and y axis labels. The constructor
 * builds the bars and applies the compare mode, then init sets the period count, creates XLabels
 * and YLabels and colors bar 0. loadValues is the main call: it realigns the dates if the hour or
 * day changed, reads one bar's values, updates average and multiValued, and for bar 0 may switch
 * between Wh and kWh and rescale the y axis. The unit held in YLabels, maxScale and the x-label
 * offset carry over between calls.
 */
package app.energy.stats;

import android.content.Context;
import android.util.Pair;

import app.util.CalendarUtils;

import app.energy.data.EnergyDataStore;

import java.util.Calendar;

public class EnergyStatistics {

	public enum CompareMode {
		NO_COMP,
		PERIODE_1,
		PERIODE_2;
	}

	private boolean comparisonEnabled;
	/**
	 * Set by loadValues: true when more than one reading of the last loaded bar is positive.
	 */
	public boolean multiValued;

	private BarData[] bars;

	/**
	 * Number of bars to draw; setCompareMode sets it to all bars, or one fewer when comparison is
	 * enabled but set to NO_COMP.
	 */
	private int barCount = 1;
	private int periodCount;
	private EnergyType energyType;
	private boolean rolling;

	/**
	 * WEEK by default; in rolling mode computeRange accepts only WEEK and YEAR.
	 */
	private TimeUnit timeUnit = TimeUnit.WEEK;

	/**
	 * Y axis ceiling in the current unit; starts at 2000 and is recomputed from bar 0's maximum by
	 * updateScale.
	 */
	private int maxScale = 2000;
	/**
	 * Integer mean of the last loaded bar's readings with zeros counted, e.g. 10, 0, 5 gives 5; 0
	 * when the read returned null or nothing.
	 */
	public int average;
	private CompareMode compareMode = CompareMode.NO_COMP;

	private Calendar anchorDate = Calendar.getInstance();
	/**
	 * Starts as the very same Calendar object as anchorDate, so the delta read in shiftCalendar
	 * starts at zero; only shiftCalendar makes them separate objects.
	 */
	private Calendar endDate = anchorDate;

	public XLabels xLabels;

	public YLabels yLabels;


	/**
	 * barsCount must be at least 1 because init ends by writing bar 0's color; all bars share one
	 * EnergyDataStore as their reader, and xLabels is created before updateRange because a rolling
	 * range sets its offset.
	 */
	public EnergyStatistics(Context context, int barsCount, boolean hasFragmentCompare, boolean rolling) {
		this.rolling = rolling;

		bars = new BarData[barsCount];

		EnergyDataStore dataStore = new EnergyDataStore(context);
		for (int i = 0; i < bars.length; i++) {
			bars[i] = new BarData(dataStore);
		}

		comparisonEnabled = hasFragmentCompare;
		setCompareMode(CompareMode.NO_COMP);

		init(context);

	}

	/**
	 * Compares now with anchorDate, by hour of day for HOUR and by day of month for every other
	 * unit, and on a change moves the dates to now before values are read.
	 */
	private void checkDayChange() {
		Calendar now = Calendar.getInstance();

		// If anchorDate is not consistent with the requested time unit, reset with the new day/hour/month
		switch (timeUnit) {
			case HOUR:
				if (now.get(Calendar.HOUR_OF_DAY) != anchorDate.get(Calendar.HOUR_OF_DAY)) {
					shiftCalendar(now);
				}
				break;

			case DAY:
			case WEEK:
			case MONTH:
			case YEAR:
				if (now.get(Calendar.DAY_OF_MONTH) != anchorDate.get(Calendar.DAY_OF_MONTH)) {
					shiftCalendar(now);
				}
				break;

			default:
				break;

		}
	}

	/**
	 * Largest element, never below 0: an empty array or all-negative values give 0.
	 */
	private static int maxOf(int[] values) {
		int result = 0;
		for (int v : values) {
			result = Math.max(result, v);
		}
		return result;
	}

	private void init(Context context) {
		updateCount();
		xLabels = new XLabels(timeUnit, context);
		yLabels = new YLabels(maxScale);
		updateRange();
		setEnergyType(EnergyType.GLOBAL_POWER);
	}

	/**
	 * Moves anchorDate to the given time, keeps endDate the same distance after it, then
	 * recomputes the range and the period count, since the month length may change.
	 */
	private void shiftCalendar(Calendar calendar) {

		long delta = endDate.getTimeInMillis() - anchorDate.getTimeInMillis();

		anchorDate = calendar;

		endDate.setTimeInMillis(calendar.getTimeInMillis() + delta);

		updateRange();
		updateCount();
	}

	/**
	 * Ceiling is 125% of the given maximum with a floor of 25, e.g. 1000 gives 1250 and 10 gives
	 * 25; the y labels are rebuilt to match.
	 */
	private void updateScale(int height) {
		maxScale = Math.max(25, (int) (1.25 * height));
		yLabels.computeLabels(maxScale);
	}

	private void setBarCount(int n) {
		barCount = n;
	}

	/**
	 * Slots on the x axis: 12 for HOUR and YEAR, 24 for DAY, 7 for WEEK, and for MONTH the length
	 * of endDate's month, e.g. 29 in a leap February.
	 */
	private void updateCount() {

		switch (timeUnit) {
			case HOUR:
				periodCount = 12;
				break;

			case DAY:
				periodCount = 24;
				break;

			case WEEK:
				periodCount = 7;
				break;

			case MONTH:
				periodCount = endDate.getActualMaximum(Calendar.DAY_OF_MONTH);
				break;

			case YEAR:
				periodCount = 12;
				break;
		}
	}

	/**
	 * Fixed mode spans the hour, day, week, month or year holding endDate, from its start to one
	 * unit later. Rolling mode supports only WEEK and YEAR, ends at the next day or month and sets
	 * the x-label offset from the range start; HOUR, DAY and MONTH throw
	 * UnsupportedOperationException.
	 */
	private Pair<Calendar, Calendar> computeRange(Calendar endDate) {
		Calendar cal1 = null;
		Calendar cal2 = null;

		if (!rolling) {
			switch (timeUnit) {
				case HOUR:
					cal1 = CalendarUtils.truncateToHour(endDate);
					break;

				case DAY:
					cal1 = CalendarUtils.startOfDay(endDate);
					break;

				case WEEK:
					cal1 = CalendarUtils.startOfDay(endDate);
					cal1.set(Calendar.DAY_OF_WEEK, cal1.getFirstDayOfWeek());
					break;

				case MONTH:
					// Go back to the first day of the month
					cal1 = CalendarUtils.startOfMonth(endDate);
					break;

				case YEAR:
					cal1 = CalendarUtils.startOfYear(endDate);
					break;
			}

			cal2 = (Calendar) cal1.clone();
			cal2.add(timeUnit.getCalendarField(), 1);
		} else {
			switch (timeUnit) {
				case HOUR:
					throw new UnsupportedOperationException();

				case DAY:
					throw new UnsupportedOperationException();

				case WEEK:
					// With a Wednesday endDate the range runs from the previous Thursday 00:00 to
					// this Thursday 00:00, so the offset is computed from Thursday (5).
					cal2 = CalendarUtils.startOfDay(endDate);
					cal2.add(Calendar.DATE, 1);
					cal1 = (Calendar) cal2.clone();
					cal1.add(Calendar.DATE, -7);
					xLabels.setOffset(cal1.get(Calendar.DAY_OF_WEEK));
					break;

				case MONTH:
					throw new UnsupportedOperationException();

				case YEAR:
					// With a March endDate the range starts at April of the previous year, so the
					// offset is computed from month 3.
					cal2 = CalendarUtils.startOfMonth(endDate);
					cal2.add(Calendar.MONTH, 1);
					cal1 = (Calendar) cal2.clone();
					cal1.add(Calendar.MONTH, -12);
					xLabels.setOffset(cal1.get(Calendar.MONTH));
					break;
			}
		}

		return new Pair<>(cal1, cal2);
	}

	/**
	 * Runs after each date or unit change so rolling label offsets follow endDate.
	 */
	private void updateRange() {
		computeRange(endDate);
	}

	/**
	 * Writes only the last color slot of the bar's BarData.
	 */
	private void setBarValue(int bar, int value) {
		bars[bar].setLastValue(value);
	}

	/**
	 * Returns the bar's color array held by BarData, not energy readings.
	 */
	public int[] getBarValues(int bar) {
		return bars[bar].getValues();
	}

	/**
	 * Returns the values for the comparison dataset with the same scale as the current bars set
	 */
	public int[] getComparisonValues() {
		// Stays empty for NO_COMP, so the scaling below has nothing to do.
		int[] values = new int[0];

		Calendar cal = (Calendar) endDate.clone();
		switch (compareMode) {
			case PERIODE_1:
				cal.add(timeUnit.getCalendarField(), -1);
				computeRange(cal);
				// Both comparison modes read through the last bar's reader, passing the same step
				// count as the shift applied to cal.
				values = bars[bars.length - 1].getReader().readValues(rolling, timeUnit, energyType, 1);
				break;

			case PERIODE_2:
				cal.add(timeUnit.getCalendarField(), -2);
				computeRange(cal);
				values = bars[bars.length - 1].getReader().readValues(rolling, timeUnit, energyType, 2);
				break;

			case NO_COMP:
				break;
		}

		// Scales by the unit factor with int truncation, e.g. 25400 Wh in KWH becomes 25.
		if (yLabels.getUnit() != Unit.WH) {
			double scale = yLabels.getUnit().getFactor();
			for (int i = 0; i < values.length; i++) {
				values[i] *= scale;
			}
		}

		return values;
	}

	public int getMaxScale() {
		return maxScale;
	}

	public int getBarCount() {
		return barCount;
	}

	public int getCount() {
		return periodCount;
	}

	public Unit getUnit() {
		return yLabels.getUnit();
	}

	public int[] loadValues(int barIndex) {
		checkDayChange();

		boolean unitUpdated = true;
		int maxValue = 0;
		int[] values = bars[barIndex].getReader().readValues(rolling, timeUnit, energyType, 0); // (raw Wh values are returned)

		if (values == null || values.length <= 0) {
			average = 0;
			multiValued = false;
		} else {
			int sum = 0;
			int nonZeroCount = 0;

			for (int v : values) {
				sum += v;
				if (v > 0) {
					nonZeroCount++;
				}
			}

			average = sum / values.length;
			multiValued = nonZeroCount > 1;
		}

		// Update the units in one direction or the other if the bar is the primary energyType plot
		if (barIndex == 0) {
			maxValue = maxOf(values);

			// Rolling charts keep the current unit; fixed ones switch at 25000 Wh in either
			// direction, e.g. a maximum of 30000 selects KWH and exactly 25000 selects WH.
			if (!rolling) {

				if (yLabels.getUnit() == Unit.WH && maxValue > 25000) {
					// Switch units up automatically
					setUnit(Unit.KWH);
				}

				if (yLabels.getUnit() == Unit.KWH && maxValue <= 25000) {
					// Switch units down automatically
					setUnit(Unit.WH);
				}
			}
		}

		// From here values and maxValue are in the display unit, e.g. 30000 Wh becomes 30 and
		// updateScale then sets maxScale to 37.
		if (yLabels.getUnit() != Unit.WH && values != null) {
			double scale = yLabels.getUnit().getFactor();
			for (int i = 0; i < values.length; i++) {
				values[i] *= scale;
			}
			maxValue *= scale;
		}

		if (barIndex == 0) {
			updateScale(maxValue);
		}

		// Comparison values arrive already scaled to the current unit. If they push a Wh chart
		// past 25000 the unit becomes KWH and both compMax and the primary values are scaled; the
		// axis then follows compMax when the unit changed or compMax is larger, e.g. primary 20000
		// Wh and comparison 30000 Wh give KWH, values of 20 and maxScale 37.
		if (barIndex == 0 && compareMode != CompareMode.NO_COMP) {
			// Adapt scale if the comparison values are larger than the current ones
			int[] values2 = getComparisonValues();
			int compMax = maxOf(values2);

			if (yLabels.getUnit() == Unit.WH && compMax > 25000) {
				// Switch units up automatically
				setUnit(Unit.KWH);
			} else {
				unitUpdated = false;
			}

			if (yLabels.getUnit() != Unit.WH) {
				double scale = yLabels.getUnit().getFactor();
				if (unitUpdated) {
					compMax *= scale;
				}

				if (unitUpdated && values != null) {
					for (int i = 0; i < values.length; i++) {
						values[i] *= scale;
					}
					maxValue *= scale;
				}
			}

			if (unitUpdated || compMax > maxValue) {
				updateScale(compMax);
			}
		}

		return values;
	}

	public boolean isRolling() {
		return rolling;
	}

	public void setAllBarValues(int bar, int value) {
		bars[bar].fillValues(value);
	}

	/**
	 * A requested mode is ignored while comparison is disabled; e.g. with 3 bars and comparison
	 * enabled, NO_COMP gives barCount 2 and PERIODE_1 gives 3.
	 */
	public void setCompareMode(CompareMode compareMode) {

		if (comparisonEnabled) {
			this.compareMode = compareMode;
		}

		if (this.compareMode.equals(CompareMode.NO_COMP) && comparisonEnabled) {
			setBarCount(bars.length - 1);
		} else {
			setBarCount(bars.length);
		}
	}

	/**
	 * xLabels must take the new unit before updateRange, because a rolling range calls setOffset,
	 * which switches on xLabels' own unit.
	 */
	public void setTimeUnit(TimeUnit timeUnit) {
		this.timeUnit = timeUnit;

		updateCount();

		xLabels.setTimeUnit(timeUnit);
		updateRange();
	}

	/**
	 * Utility method to set a bar's static color
	 *
	 * @param energyType - The energyType whose color is used for the bar
	 */
	public void setEnergyType(EnergyType energyType) {
		this.energyType = energyType;
		// Rolling charts color every slot of bar 0, fixed ones only its last slot.
		if (isRolling()) {
			setAllBarValues(0, energyType.getColor());
		}
		else {
			setBarValue(0, energyType.getColor());
		}
	}

	/**
	 * The unit is stored only in YLabels and is read back through getUnit.
	 */
	public void setUnit(Unit unit) {
		yLabels.setUnit(unit);
	}
}
