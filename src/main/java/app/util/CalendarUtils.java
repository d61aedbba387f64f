/*
 * Returns truncated copies of a Calendar, each built on the one before it: hour, then day, then
 * month, then year. The input is never modified, because truncateToHour clones it first.
 */
package app.util;

import java.util.Calendar;

public abstract class CalendarUtils {

    public static Calendar startOfDay(Calendar calendar) {
        Calendar calBegin = truncateToHour(calendar);
        // Setting the hour to 0 after the minute fields are cleared gives midnight in the
        // calendar's own time zone; for example, day 9 at 14:37:12.500 becomes day 9 at
        // 00:00:00.000.
        calBegin.set(Calendar.HOUR_OF_DAY, 0);

        return calBegin;
    }

    public static Calendar truncateToHour(Calendar cal) {
        Calendar result = (Calendar) cal.clone();
        result.clear(Calendar.MILLISECOND);
        result.clear(Calendar.SECOND);
        result.clear(Calendar.MINUTE);

        return result;
    }

    public static Calendar startOfMonth(Calendar cal) {
        Calendar result = startOfDay(cal);
        // Moves the day to 1 after midnight truncation; startOfYear then also sets the month to
        // January.
        result.set(Calendar.DATE, 1);

        return result;
    }

    public static Calendar startOfYear(Calendar cal) {
        Calendar result = startOfMonth(cal);
        result.set(Calendar.MONTH, Calendar.JANUARY);

        return result;
    }
}
