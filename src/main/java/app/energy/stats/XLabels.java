/*
 * Supplies x-axis label strings for the energy chart in arrays of two slots per period plus one,
 * with text only in selected slots and empty strings elsewhere. The arrays are static and each
 * constructor refills them for its context's locale, so all instances share the last fill.
 * setTimeUnit picks the array for a time unit, setOffset rotates week and year labels for rolling
 * ranges, and the iterator walks the chosen array from that offset with wrap-around.
 */
package app.energy.stats;

import android.content.Context;
import android.os.Build;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

public class XLabels implements Iterable<String>{

	/**
	 * Selects full names over one-letter ones for WEEK and YEAR; takes effect through setTimeUnit.
	 */
	private boolean useLongNames = true;

	private TimeUnit timeUnit;

	private String[] labels;

	private int offset = 0;

	private final static String[] hourLabels = newLabelArray(25);
	private final static String[] dayLabels = newLabelArray(49);

	private final static String[] weekNames = newLabelArray(15);
	private final static String[] weekShortNames = newLabelArray(15);

	private final static String[] numberLabels = newLabelArray(63);

	private final static String[] monthNames = newLabelArray(25);
	private final static String[] monthShortNames = newLabelArray(25);

	/**
	 * The locale's first day of week as a Calendar.DAY_OF_WEEK value, used by setOffset.
	 */
	private int firstDayOfWeek;

	XLabels(TimeUnit timeUnit, Context context) {
		initLocale(context);
		setTimeUnit(timeUnit);
	}

	private static String[] newLabelArray(int size) {
		String[] array = new String[size];
		for (int i = 0; i < size; i++) {
			// Every slot starts empty so unlabelled slots iterate as blanks.
			array[i] = "";
		}
		return array;
	}

	private void initLocale(Context context) {
		Locale locale;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
			locale = context.getResources().getConfiguration().getLocales().get(0);
		} else{
			locale = context.getResources().getConfiguration().locale;
		}

		fillHourLabels();
		fillDayLabels();
		fillWeekLabels(locale);
		fillNumberLabels();
		fillMonthLabels(locale);
	}

	private static void fillDayLabels() {
		dayLabels[0] = "";
		for(int i=6; i<dayLabels.length; i+=6) {
			// Labels every sixth slot with half its step, e.g. i=6 writes 3h at slot 5 and i=48
			// writes 24h at slot 47.
			dayLabels[i - 1] = (i / 2) + "h";
		}
	}

	private static void fillHourLabels() {
		// For the 25 slots this writes 15m at slot 5, 30m at 11, 45m at 17 and 1h at 23.
		hourLabels[hourLabels.length/4-1] = "15m";
		hourLabels[hourLabels.length/2-1] = "30m";
		hourLabels[(hourLabels.length*3)/4-1] = "45m";
		hourLabels[hourLabels.length-2] = "1h";
	}

	private void fillNumberLabels() {
		for (int i = 1; i<numberLabels.length; i+=4) {
			// Every fourth slot from 1 gets an odd day number, e.g. slot 1 gets 1, slot 5 gets 3
			// and slot 61 gets 31.
			numberLabels[i] = "" + ((i + 1) / 2);
		}
	}

	/**
	 * Writes seven day names, starting at the locale's first day of week, into odd slots 1 to 13,
	 * with their first letter as the short form.
	 */
	private void fillWeekLabels( Locale locale) {

		DateFormat dayFormat = new SimpleDateFormat("EEEE", locale);
		Calendar cal = Calendar.getInstance(locale);

		firstDayOfWeek = cal.getFirstDayOfWeek();
		cal.set(Calendar.DAY_OF_WEEK, firstDayOfWeek);

		for (int i = 1; i<weekNames.length; i+=2) {
			String dayname = dayFormat.format(cal.getTime());
			weekNames[i] = dayname;
			weekShortNames[i] = dayname.substring(0,1);
			cal.add(Calendar.DAY_OF_WEEK, 1);
		}

	}

	/**
	 * Writes twelve abbreviated month names from January into odd slots 1 to 23, with their first
	 * letter as the short form.
	 */
	private void fillMonthLabels(Locale locale) {

		DateFormat monthFormat = new SimpleDateFormat("MMM", locale);
		Calendar cal  = Calendar.getInstance(locale);
		cal.set(Calendar.MONTH, 0);

		for (int i = 1; i<monthNames.length; i+=2) {
			monthNames[i] = monthFormat.format(cal.getTime());
			monthShortNames[i] = monthFormat.format(cal.getTime()).substring(0,1);
			cal.add(Calendar.MONTH, 1);
		}

	}

	@Override
	public Iterator<String> iterator() {
		return new Iterator<String>() {

			int pos = 0;

			@Override
			public boolean hasNext() {
				return pos < labels.length;
			}

			@Override
			public String next() {
				// Non-zero offsets only work for weekNames, weekShortNames, monthNames and
				// monthShortNames; anything else throws.
				if (offset == 0
						|| labels == XLabels.weekNames
						|| labels == XLabels.weekShortNames
						|| labels == XLabels.monthNames
						|| labels == XLabels.monthShortNames
				) {

					// Wrap around past the end of the label array
					int pos2 = pos + offset;
					// Wrapping adds one to skip slot 0, e.g. with offset 6 on the 15 week slots
					// position 9 maps to slot 1, so positions yield slots 6 to 14 then 1 to 6.
					if (pos2 >= labels.length) {
						pos2 = (pos2 + 1) % labels.length;
					}
					pos++;
					return labels[pos2];
				} else {
					throw new UnsupportedOperationException();
				}
			}

			@Override
			public void remove() {
				throw new UnsupportedOperationException();
			}
		};
	}

	/**
	 * HOUR uses the 25 hour slots, DAY the 49 day slots, MONTH the 63 number slots that cover 31
	 * days, and WEEK and YEAR the long or short name arrays.
	 */
	void setTimeUnit(TimeUnit timeUnit) {
		this.timeUnit = timeUnit;
		switch (timeUnit) {
			case HOUR:
				labels = hourLabels;
				break;

			case DAY:
				labels = dayLabels;
				break;

			case WEEK:
				labels = useLongNames ? weekNames : weekShortNames;
				break;

			case MONTH:
				labels = numberLabels;
				break;

			case YEAR:
				labels = useLongNames ? monthNames : monthShortNames;
				break;
		}
	}

	/**
	 * WEEK takes a Calendar.DAY_OF_WEEK value and places each day two slots past firstDayOfWeek,
	 * wrapping past the end of the week, e.g. Wednesday with Monday first gives 4 and Sunday (1)
	 * with Monday first gives 12. YEAR takes a 0-11
	 * month, e.g. March (2) gives 4.
	 */
	void setOffset(int offset) {
		switch (timeUnit) {
			case WEEK:
				if (offset == 1) {
					this.offset = ((8 - firstDayOfWeek) % 7) * 2;
				} else {
					this.offset = (int) ((offset - firstDayOfWeek + 7) % 7) * 2;
				}
				break;

			case YEAR:
				this.offset = (int) (offset) * 2;
				break;

			default:
				throw new UnsupportedOperationException();
		}
	}

	/**
	 * Set whether the labels for weeks and months should use long or short natural language names.
	 *
	 * @param useLongNames - whether long names should be used, otherwise short
	 */
	public void setUseLongNames(boolean useLongNames) {
		this.useLongNames = useLongNames;
		// Reapplies setTimeUnit so the new choice takes effect at once for WEEK and YEAR.
		setTimeUnit(timeUnit);
	}
}
