/*
 * Supplies time-axis labels as slot arrays in which most slots are empty, so each label sits at a
 * fixed slot for its period. The arrays are static and shared by every instance. The constructor
 * refills them from the device locale. setRange then picks the array for a period, and
 * setLongLabels switches between full names and one-letter initials. setOffset rotates the week
 * and month arrays, and the iterator walks the chosen array with that offset, wrapping past the
 * end.
 */
package app.chart;

import android.content.Context;
import android.os.Build;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

public class TimeAxisLabels implements Iterable<String> {
    /**
     * Every instance shares these arrays and each construction rewrites them, so the locale of the
     * most recent construction wins.
     */
    private static final String[] hourLabels = createEmptyArray(25);
    private static final String[] dayLabels = createEmptyArray(49);
    private static final String[] weekLabels = createEmptyArray(15);
    private static final String[] weekInitials = createEmptyArray(15);
    private static final String[] stepLabels = createEmptyArray(125);
    private static final String[] monthLabels = createEmptyArray(25);
    private static final String[] monthInitials = createEmptyArray(25);

    static String[] getWeekLabels() {
        return weekLabels;
    }

    static String[] getWeekInitials() {
        return weekInitials;
    }

    static String[] getMonthLabels() {
        return monthLabels;
    }

    static String[] getMonthInitials() {
        return monthInitials;
    }

    static String[] getLabels(TimeAxisLabels l) {
        return l.labels;
    }

    static int getOffset(TimeAxisLabels l) {
        return l.offset;
    }

    private static String[] createEmptyArray(int n) {
        String[] labels = new String[n];
        for (int i = 0; i < n; i++) {
            labels[i] = "";
        }

        return labels;
    }

    private ChartPeriod range;
    private String labels[];
    private int offset = 0;
    private boolean longLabels = true;
    private int firstDay;

    TimeAxisLabels(ChartPeriod range, Context context) {
        initLabels(context);
        setRange(range);
    }

    private void initLabels(Context context) {
        final Locale locale;

        // On API 24 and later the configuration holds a locale list, and the first entry is the
        // primary locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }

        initHourLabels();
        initDayLabels();
        initWeekLabels(locale);
        initStepLabels();
        initMonthLabels(locale);
    }

    private static void initDayLabels() {
        dayLabels[0] = "";
        // There are two slots per hour: i runs 6, 12, ..., 48, so slot 5 gets "3h", slot 11 gets
        // "6h" and slot 47 gets "24h".
        for (int i = 6; i < dayLabels.length; i += 6) {
            dayLabels[i - 1] = "" + (i / 2) + "h";
        }
    }

    private static void initHourLabels() {
        // With 25 slots the marks land at slots 5, 11, 17 and 23.
        hourLabels[hourLabels.length / 4 - 1] = "15m";
        hourLabels[hourLabels.length / 2 - 1] = "30m";
        hourLabels[hourLabels.length * 3 / 4 - 1] = "45m";
        hourLabels[hourLabels.length - 2] = "1h";
    }

    private void initStepLabels() {
        // Every fourth slot from 1 gets an odd number: slot 1 shows "1", slot 5 shows "3", up to
        // slot 121 showing "61".
        for (int i = 1; i < stepLabels.length; i += 4) {
            stepLabels[i] = "" + ((i + 1) / 2);
        }
    }

    private void initWeekLabels(Locale locale) {
        DateFormat df = new SimpleDateFormat("EEEE", locale);
        Calendar c = Calendar.getInstance(locale);
        // Starts at the locale's first day of the week and stores it in firstDay, which setOffset
        // relies on; the seven names fill the odd slots 1 to 13.
        c.set(Calendar.DAY_OF_WEEK, firstDay = c.getFirstDayOfWeek());
        for (int i = 1; i < weekLabels.length; i += 2) {
            weekLabels[i] = df.format(c.getTime());
            weekInitials[i] = weekLabels[i].substring(0, 1);
            c.add(Calendar.DATE, 1);
        }
    }

    private void initMonthLabels(Locale locale) {
        DateFormat df = new SimpleDateFormat("MMM", locale);
        Calendar c = Calendar.getInstance(locale);
        // The twelve abbreviated month names fill the odd slots 1 to 23 from January, and each
        // initial is its first character.
        c.set(Calendar.MONTH, Calendar.JANUARY);

        for (int i = 1; i < monthLabels.length; i += 2) {
            monthLabels[i] = df.format(c.getTime());
            monthInitials[i] = df.format(c.getTime()).substring(0, 1);
            c.add(Calendar.MONTH, 1);
        }
    }

    /**
     * Re-runs setRange so the current period swaps to the full or the one-letter array; range must
     * already be set, as the constructor does.
     */
    public void setLongLabels(boolean longLabels) {
        this.longLabels = longLabels;
        setRange(range);
    }

    @Override
    public Iterator<String> iterator() {
        return new Iterator<String>() {

            int i = 0;

            @Override
            public boolean hasNext() {
                return i < getLabels(TimeAxisLabels.this).length;
            }

            @Override
            public String next() {
                int n = i;
                // A nonzero offset is honoured only for the week and month arrays, which are
                // compared by reference; with any other array next throws.
                if ((getOffset(TimeAxisLabels.this) != 0)
                        && (getLabels(TimeAxisLabels.this) != getWeekLabels())
                        && (getLabels(TimeAxisLabels.this) != getWeekInitials())
                        && (getLabels(TimeAxisLabels.this) != getMonthLabels())
                        && (getLabels(TimeAxisLabels.this) != getMonthInitials())) {
                    throw new UnsupportedOperationException();
                }

                n += getOffset(TimeAxisLabels.this);
                // Past the end the index wraps with one extra step: with 15 slots and offset 4,
                // position 11 gives n = 15, which becomes slot 1, so slot 0 is not reached after
                // wrapping.
                if (n >= getLabels(TimeAxisLabels.this).length) {
                    n = (n + 1) % getLabels(TimeAxisLabels.this).length;
                }
                i++;
                return getLabels(TimeAxisLabels.this)[n];
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    void setRange(ChartPeriod range) {
        this.range = range;
        switch (range) {
            case HOUR:
                this.labels = hourLabels;
                break;
            case DAY:
                this.labels = dayLabels;
                break;
            case WEEK:
                this.labels = longLabels ? weekLabels : weekInitials;
                break;
            case MONTH: // stepLabels
                this.labels = stepLabels;
                break;
            case YEAR:
                // fallthrough
            case PAST_12_MONTHS:
                this.labels = longLabels ? monthLabels : monthInitials;
                break;
            default:
                this.labels = null;
                break;
        }
    }

    /// shift the labels so that they start at the given position
    ///  each label takes two slots in the list -> *2
    void setOffset(int x) {
        switch (range) {
            case WEEK:
                // Each day starts ((x - firstDay) mod 7) * 2 slots in, and x == firstDay means no
                // shift.
                if (x == 1) {
                    // This gives the same value as the general formula for x = 1
                    // (Calendar.SUNDAY). With firstDay 2 it yields (8 - 2) % 7 * 2 = 12, and slot
                    // 13 holds the seventh name.
                    offset = ((8 - firstDay) % 7) * 2;
                } else {
                    offset = ((x - firstDay + 7) % 7) * 2;
                }
                break;
            case YEAR:
                // fallthrough
            case PAST_12_MONTHS: {
                // Month slots are two apart, so month index 3 gives offset 6, and slot 7 holds the
                // fourth month name.
                offset = x * 2;
                break;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

}
