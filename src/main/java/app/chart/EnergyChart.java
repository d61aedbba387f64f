/*
 * Holds the state for an energy history chart: a period, one or two meters, a comparison mode and
 * an array of SeriesBuffer slots that share one HistoryChartDataSource. Setters for period, meters
 * and mode update the slot count, colors and selected index. computeValues fetches the values for
 * one slot and derives the average and hasData. For slot 0 it also rescales the value axis, taking
 * comparison values into account. The reference date keeps a fixed offset from the current date:
 * each computeValues call first checks whether the hour or day has rolled over, and if so moves
 * both dates forward.
 */
package app.chart;

import android.content.Context;
import android.util.Pair;

import java.util.Arrays;
import java.util.Calendar;

import app.history.chart.ChartDataSource;
import app.history.chart.HistoryChartDataSource;
import app.util.CalendarUtils;

public class EnergyChart {


    /**
     * Chooses what is compared with the current values: nothing, the period one or two steps back,
     * or a constant line.
     */
    public enum ComputationMode {
        NO_COMP,
        PERIOD_1,
        PERIOD_2,
        FIXED_VALUE
    }

    public enum CompareType {
        SIMPLE(1),
        DOUBLE(2);

        private final int count;
        CompareType(int i) {
            count = i;
        }

        /**
         * Multiplier for the slot count: SIMPLE counts 1 meter and DOUBLE counts 2, so a WEEK
         * chart with two meters reports 14 from getPeriodLength.
         */
        static int getCount(CompareType compareType) {
            return compareType.count;
        }
    }

    /**
     * Every slot gets the same data source. enabled must be assigned before setComputationMode,
     * which reads it to choose the selected index. init runs last so that the period length, axes,
     * range and default GLOBAL_ENERGY meter are set up in that order.
     */
    public EnergyChart(Context context, int chartCount, boolean enabled, boolean relative) {
        this.relative = relative;
        buckets = new SeriesBuffer[chartCount];
        dataSource = new HistoryChartDataSource(context);

        for (int i = 0; i < buckets.length; i++) {
            buckets[i] = new SeriesBuffer(dataSource);
        }

        this.enabled = enabled;
        ready = true;
        setComputationMode(ComputationMode.NO_COMP);
        init(context);
    }



    private MeterRef primaryMeter;
    private MeterRef secondaryMeter;

    /**
     * Total slots across all compared meters, returned by getPeriodLength rather than by any
     * max-value getter.
     */
    private int maxValue;

    /**
     * Upper bound of the value axis; it stays at 2000 until computeValues runs for slot 0.
     */
    private int scale = 2000;

    private ComputationMode computationMode = ComputationMode.NO_COMP;
    private int fixedValue = 0;

    /**
     * Slots per period for a single meter, for example 24 for DAY or 7 for WEEK.
     */
    private int periodCount;
    private int selectedIndex = 1;
    private boolean relative;
    private boolean enabled;
    private boolean ready;


    private CompareType compareType = CompareType.SIMPLE;
    private ChartPeriod period = ChartPeriod.WEEK;
    private SeriesBuffer[] buckets;
    public ValueAxisLabels chartBuffer;
    public boolean hasData;
    public TimeAxisLabels xAxis;

    private Calendar currentCalendar = Calendar.getInstance();
    /**
     * Starts as the same object as currentCalendar, so the offset that shiftPeriod keeps is zero
     * until the two objects diverge.
     */
    private Calendar referenceCalendar = currentCalendar;

    public int averageValue;
    private ChartDataSource dataSource;

    /**
     * Returns the span [start, finish) of the period containing reference. Every case except
     * PAST_12_MONTHS truncates to the period start and adds one unit of the period's Calendar
     * field.
     */
    private Pair<Calendar,Calendar> computeRange2(Calendar reference) {
        Calendar start;
        Calendar finish;

        switch (period) {

            case HOUR:
                start = CalendarUtils.truncateToHour(reference);
                finish = (Calendar) start.clone();
                finish.add(period.getCalendarField(), 1);
                break;
            case DAY:
                start = CalendarUtils.startOfDay(reference);
                finish = (Calendar) start.clone();
                finish.add(period.getCalendarField(), 1);
                break;
            case MONTH:
                start = CalendarUtils.startOfMonth(reference);
                finish = (Calendar) start.clone();
                finish.add(period.getCalendarField(), 1);
                break;
            case WEEK:
                start = CalendarUtils.startOfDay(reference);
                // Moves to the calendar's first day of week within the same week, so where the
                // span starts depends on the locale's week start.
                start.set(Calendar.DAY_OF_WEEK, start.getFirstDayOfWeek());
                finish = (Calendar) start.clone();
                finish.add(period.getCalendarField(), 1);
                break;
            case YEAR:

                start = CalendarUtils.startOfYear(reference);
                finish = (Calendar) start.clone();
                finish.add(period.getCalendarField(), 1);
                break;
            case PAST_12_MONTHS:

                // Ends at the start of the month after reference and starts twelve months earlier.
                // For a reference in March, finish is the start of April and start is the start of
                // April one year earlier. The axis offset is then 3, because Calendar months are
                // zero-based.
                finish = CalendarUtils.startOfMonth(reference);
                finish.add(Calendar.MONTH, 1);
                start = (Calendar) finish.clone();
                start.add(Calendar.MONTH, -12);
                // Needs xAxis to exist already; init creates it before its first refreshRange
                // call.
                xAxis.setOffset(start.get(Calendar.MONTH));
                break;
            default:
                start = null;
                finish = null;
        }
        return new Pair<>(start, finish);
    }

    /**
     * Runs computeRange2 for the reference date so that, for PAST_12_MONTHS, the x-axis offset
     * follows the reference.
     */
    private void refreshRange() {

        computeRange2(referenceCalendar);
    }


    private void setCurrentValue(int seriesIndex, int primaryColor) {
        buckets[seriesIndex].setLastPrimary(primaryColor);
    }

    private void setCurrentValues(int seriesIndex, int primaryColor, int secondaryColor) {
        buckets[seriesIndex].setLastPrimary(primaryColor);
        buckets[seriesIndex].setLastSecondary(secondaryColor);
    }

    /**
     * For HOUR a change in hour of day counts as a rollover; for every other period a change in
     * day of month does. A rollover calls shiftPeriod with the new time.
     */
    private void checkPeriodChange() {

        final Calendar newCalendar =  Calendar.getInstance();

        switch (period) {
            case HOUR:
            if (newCalendar.get(Calendar.HOUR_OF_DAY) != currentCalendar.get(Calendar.HOUR_OF_DAY)) {
                shiftPeriod(newCalendar);
            }
            break;
            case DAY:
            case MONTH:
            case WEEK:
            case YEAR:
            case PAST_12_MONTHS:
            if (newCalendar.get(Calendar.DAY_OF_MONTH) != currentCalendar.get(Calendar.DAY_OF_MONTH)) {
                shiftPeriod(newCalendar);
            }
            break;
        }
    }

    /**
     * Starts at 0, so an empty array or one holding only negative values yields 0.
     */
    private static int maxOf(int[] values) {

        int maxOf = 0;
        for (int c : values) {
            maxOf = Math.max(maxOf, c);
        }
        return maxOf;
    }

    private void init(Context context) {
        // Must precede creating the axes, which use the period.
        updatePeriodLength();
        xAxis = new TimeAxisLabels(this.period,context);
        chartBuffer = new ValueAxisLabels(scale);
        refreshRange();

        setMeter(new MeterRef(MeterRef.MeterType.GLOBAL_ENERGY));
    }


    private void shiftPeriod(Calendar newCalendar) {
        // keeps the difference between the current system date and the reference date
        final long diff = referenceCalendar.getTimeInMillis() - currentCalendar.getTimeInMillis();

        // From here on, currentCalendar and referenceCalendar are separate objects, so mutating
        // one no longer changes the other.
        currentCalendar = newCalendar;
        referenceCalendar.setTimeInMillis(newCalendar.getTimeInMillis() + diff);

        refreshRange();
        // Needed because a MONTH chart's slot count changes when the reference enters a month of
        // another length.
        updatePeriodLength();
    }

    private void updateScale(int max) {
        // Leaves 25% headroom above the largest value with a floor of 25. For example, max 80
        // gives 100 and max 10 gives 25.
        scale = Math.max(25, (int)(max * 1.25));
        chartBuffer.computePoints(scale);
    }

    private void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /**
     * Sets periodCount to the slots in one period and maxValue to that count times the meter count
     * from compareType.
     */
    private void updatePeriodLength() {

        switch (period) {
            case HOUR:
                maxValue = 12 * CompareType.getCount(compareType);
                periodCount = 12;
                break;

            case DAY:
                maxValue = 24 * CompareType.getCount(compareType);
                periodCount = 24;
                break;

            case MONTH:
                // Uses the reference month's real length, so a 30-day month with two meters gives
                // periodCount 30 and maxValue 60.
                final int daysInMonth = referenceCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                maxValue = daysInMonth * CompareType.getCount(compareType);
                periodCount = daysInMonth;

                break;

            case WEEK:
                maxValue = 7 * CompareType.getCount(compareType);
                periodCount = 7;
                break;

            case YEAR:
            case PAST_12_MONTHS:
                maxValue = 12 * CompareType.getCount(compareType);
                periodCount = 12;
                break;
        }

    }

    public void setMeter(MeterRef meterRef) {
        setMeters(meterRef, null);
    }

    /**
     * Passing a null secondary meter selects a single-meter chart.
     */
    public void setMeters(MeterRef primaryMeter, MeterRef secondaryMeter) {
        this.primaryMeter = primaryMeter;
        this.secondaryMeter = secondaryMeter;


        if (secondaryMeter != null) {
            compareType = CompareType.DOUBLE;
        } else {
            compareType = CompareType.SIMPLE;
        }



        // Must run after compareType is set so that maxValue uses the new meter count.
        updatePeriodLength();




        // The secondary meter supplies its secondary color. In relative mode every entry of slot
        // 0's color arrays is filled; otherwise only the last entry changes.
        if (secondaryMeter != null) {
            if (isRelative()) {
                setPrimaryAndSecondary(0, primaryMeter.getType().getColor(), secondaryMeter.getType().getSecondaryColor());
            } else {
                setCurrentValues(0, primaryMeter.getType().getColor(), secondaryMeter.getType().getSecondaryColor());
            }
        } else {
            if (isRelative()) {
                setPrimary(0, primaryMeter.getType().getColor());
            } else {
                setCurrentValue(0, primaryMeter.getType().getColor());
            }
        }



    }

    public int[] getValues(int i) {
        return buckets[i].getPrimaryValues();
    }

    /**
     * Builds comparison values for the current mode from the last slot's data source, passing 1 or
     * 2 as the step count. NO_COMP returns an empty array.
     */
    public int[] computePeriodValues() {
        int[] values = new int[0];
        final Calendar refCopy = (Calendar) referenceCalendar.clone();
        switch (computationMode) {
            case PERIOD_1:

                // Shifts a copy of the reference, so referenceCalendar itself is left unchanged.
                refCopy.add(period.getCalendarField(), -1);
                computeRange2(refCopy);
                values = buckets[buckets.length - 1].getDataSource().getValues(relative, period, compareType == CompareType.SIMPLE ? new MeterRef[]{primaryMeter} : new MeterRef[]{primaryMeter, secondaryMeter}, 1);
                break;
            case PERIOD_2:

                refCopy.add(period.getCalendarField(), -2);
                computeRange2(refCopy);
                values = buckets[buckets.length - 1].getDataSource().getValues(relative, period, compareType == CompareType.SIMPLE ? new MeterRef[]{primaryMeter} : new MeterRef[]{primaryMeter, secondaryMeter}, 2);
                break;
            case FIXED_VALUE:

                // Always twelve entries of fixedValue, whatever the period.
                values = new int[12];

                Arrays.fill(values, fixedValue);

                break;
        }
        return values;
    }

    public ChartDataSource getDataSource() {
        return dataSource;
    }

    public CompareType getCompareType() {
        return compareType;
    }

    public int getScale() {
        return scale;
    }

    public int getPeriodCount() {
        return periodCount;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getPeriodLength() {
        return maxValue;
    }

    public ChartPeriod getPeriod() {
        return period;
    }

    public int[] getSecondaryValues(int i) {
        return buckets[i].getSecondaryValues();
    }

    public MeterRef getPrimaryMeter() {
        return primaryMeter;
    }


    /**
     * Calls checkPeriodChange first, so values always belong to the period that is current at call
     * time. The last argument 0 asks the source for the current period, as opposed to the 1 and 2
     * used for comparisons.
     */
    public int[] computeValues(int filter) {
        checkPeriodChange();
        ChartDataSource source = buckets[filter].getDataSource();

        final int[] values = source.getValues(relative, period, compareType == CompareType.SIMPLE ? new MeterRef[]{primaryMeter} : new MeterRef[]{primaryMeter, secondaryMeter}, 0);

        if (values == null || values.length <= 0) {
            hasData = false;
            averageValue = 0;
        } else {
            int count = 0;
            int countNon0 = 0;
            for (int v : values) {
                count += v;
                if (v > 0)
                    countNon0++;
            }
            // Uses integer division over all entries, zeros included. For [0, 5, 3] the sum is 8,
            // the average is 2, and two entries are positive, so hasData becomes true.
            averageValue = count / values.length;
            // A single positive value is not enough to count as data.
            hasData = countNon0 > 1;
        }

        // Only slot 0 drives the axis scale; other slots return their values without rescaling.
        final int maxOfValues = (filter == 0) ? maxOf(values) : 0;

        if (filter == 0)
            updateScale(maxOfValues);


        // Comparison values can only raise the scale above the bound set by the current values.
        if (filter == 0 && computationMode != ComputationMode.NO_COMP) {
            int[] maxComputeValues = computePeriodValues();
            int maxOf = maxOf(maxComputeValues);
            if (maxOf > maxOfValues) {
                updateScale(maxOf);
            }
        }


        return values;
    }

    public boolean isRelative() {
        return relative;
    }


    public void setPrimary(int seriesIndex, int primaryColor) {
        buckets[seriesIndex].fillPrimary(primaryColor);
    }

    public void setPrimaryAndSecondary(int seriesIndex, int primaryColor, int secondaryColor) {
        buckets[seriesIndex].fillPrimary(primaryColor);
        buckets[seriesIndex].fillSecondary(secondaryColor);
    }

    /**
     * When disabled, the stored mode stays unchanged. With 3 slots, an enabled chart in NO_COMP
     * selects index 2; every other case selects 3, one past the last slot.
     */
    public void setComputationMode(ComputationMode computationMode) {

        if (enabled) {
            this.computationMode = computationMode;
        }

        if (this.computationMode.equals(ComputationMode.NO_COMP) && enabled) {
            setSelectedIndex(buckets.length - 1);
        } else {
            setSelectedIndex(buckets.length);
        }
    }

    public void setFixedValue(int value) {
        fixedValue = value;
        // Still stores fixedValue even when the chart is disabled and the mode therefore does not
        // change.
        setComputationMode(ComputationMode.FIXED_VALUE);
    }

    public void setReady(boolean ready) {
        this.ready = ready;
        refreshRange();
    }

    /**
     * Keeps the slot counts, axis labels and range in step with the new period.
     */
    public void setPeriod(ChartPeriod period) {
        this.period = period;
        updatePeriodLength();
        xAxis.setRange(period);
        refreshRange();
    }


}
