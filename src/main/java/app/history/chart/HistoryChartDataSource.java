/*
 * Supplies the integer series and unit labels that history charts draw, reading everything from
 * the application-wide history data service. A mini plot gets the summary's global values;
 * otherwise seriesIndex picks current (0), first comparison (1) or second comparison (2) data.
 * Each meter and period is turned into a HistoryDataType key from its protocol energy type,
 * protocol period, changed type id and secondary address. When more than one meter is passed, the
 * same series is fetched for the first two meters and merged into one interleaved array.
 */
package app.history.chart;

import android.content.Context;

import app.chart.ChartPeriod;
import app.chart.MeterRef;
import app.protocol.EnergyType;
import app.protocol.StatisticsPeriod;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.HistoryDataType;

public class HistoryChartDataSource implements ChartDataSource {
    private final Context context;

    public HistoryChartDataSource(Context context) {
        this.context = context;
    }

    @Override
    public int[] getValues(boolean isMiniplot, ChartPeriod period,
            MeterRef[] meters, int seriesIndex) {

        // A mini plot ignores period, meters and seriesIndex entirely, so every miniplot request
        // returns the same summary values.
        if (isMiniplot) {
            return ESmartLiveApplication.getSummaryData().getMiniPlotGlobalValues();
        }

        // For indexes 0 to 2 the meters array must hold at least one element, since meters[0] is
        // read either way; only the first two meters are ever used, so a third and later ones have
        // no effect.
        if (seriesIndex == 0) {
            return meters.length > 1 ? loadCurrent(period, meters, seriesIndex) :
                    ESmartLiveApplication.getHistoryDataService().getCurrent(context,
                            new HistoryDataType(toCategory(meters[0]), toPeriod(period),
                                    meters[0].getChangedTypeId(),
                                    meters[0].getSecondaryAddress()));
        } else if (seriesIndex == 1) {
            return meters.length > 1 ? loadComparison1(period, meters, seriesIndex) :
                    ESmartLiveApplication.getHistoryDataService().getComparison1(context,
                            new HistoryDataType(toCategory(meters[0]), toPeriod(period),
                                    meters[0].getChangedTypeId(),
                                    meters[0].getSecondaryAddress()));
        } else if (seriesIndex == 2) {
            return meters.length > 1 ? loadComparison2(period, meters, seriesIndex) :
                    ESmartLiveApplication.getHistoryDataService().getComparison2(context,
                            new HistoryDataType(toCategory(meters[0]), toPeriod(period),
                                    meters[0].getChangedTypeId(),
                                    meters[0].getSecondaryAddress()));
        } else {
            // Any index other than 0, 1 or 2, including negative ones, yields an empty array
            // rather than null.
            return new int[0];
        }
    }

    @Override
    public String getUnits(ChartPeriod period, MeterRef meter) {
        // Units are looked up per single meter, with the same key fields the value requests use.
        return ESmartLiveApplication.getHistoryDataService().getUnits(context,
                new HistoryDataType(
                        toCategory(meter),
                        toPeriod(period),
                        meter.getChangedTypeId(),
                        meter.getSecondaryAddress()));
    }

    /**
     * Interleave the values of the first two meters into one array.
     */
    private int[] loadComparison1(ChartPeriod period, MeterRef[] meters, int seriesIndex) {
        int[] data1 = ESmartLiveApplication.getHistoryDataService().getComparison1(context,
                new HistoryDataType(toCategory(meters[0]), toPeriod(period), meters[0].getChangedTypeId(),
                        meters[0].getSecondaryAddress()));
        int[] data2 = ESmartLiveApplication.getHistoryDataService().getComparison1(context,
                new HistoryDataType(toCategory(meters[1]), toPeriod(period), meters[1].getChangedTypeId(),
                        meters[1].getSecondaryAddress()));

        // The merged array alternates one value from each meter, for example data1 {a, b, c} and
        // data2 {x, y} give {a, x, b, y, c}; once the shorter array runs out, the rest of the
        // longer one follows in order.
        int[] data = new int[data1.length + data2.length];
        int i1 = 0, i2 = 0, i = 0;
        // Each pass copies at least one value while i is below the total length, so the loop
        // always ends and fills every slot.
        while(i < data.length) {
            if (i1 < data1.length) data[i++] = data1[i1++];
            if (i2 < data2.length) data[i++] = data2[i2++];
        }

        return data;
    }

    /**
     * Interleave the values of the first two meters into one array.
     */
    private int[] loadComparison2(ChartPeriod period, MeterRef[] meters, int seriesIndex) {
        int[] data1 = ESmartLiveApplication.getHistoryDataService().getComparison2(context,
                new HistoryDataType(toCategory(meters[0]), toPeriod(period), meters[0].getChangedTypeId(),
                        meters[0].getSecondaryAddress()));
        int[] data2 = ESmartLiveApplication.getHistoryDataService().getComparison2(context,
                new HistoryDataType(toCategory(meters[1]), toPeriod(period), meters[1].getChangedTypeId(),
                        meters[1].getSecondaryAddress()));

        // Same interleaving as loadComparison1, applied to the second comparison series.
        int[] data = new int[data1.length + data2.length];
        int i1 = 0, i2 = 0, i = 0;
        while(i < data.length) {
            if (i1 < data1.length) data[i++] = data1[i1++];
            if (i2 < data2.length) data[i++] = data2[i2++];
        }

        return data;
    }

    /**
     * Interleave the values of the first two meters into one array.
     */
    private int[] loadCurrent(ChartPeriod period, MeterRef[] meters, int seriesIndex) {
        int[] data1 = ESmartLiveApplication.getHistoryDataService().getCurrent(context,
                new HistoryDataType(toCategory(meters[0]), toPeriod(period), meters[0].getChangedTypeId(),
                        meters[0].getSecondaryAddress()));
        int[] data2 = ESmartLiveApplication.getHistoryDataService().getCurrent(context,
                new HistoryDataType(toCategory(meters[1]), toPeriod(period), meters[1].getChangedTypeId(),
                        meters[1].getSecondaryAddress()));

        // Same interleaving as loadComparison1, applied to the current series.
        int[] data = new int[data1.length + data2.length];
        int i1 = 0, i2 = 0, i = 0;
        while(i < data.length) {
            if (i1 < data1.length) data[i++] = data1[i1++];
            if (i2 < data2.length) data[i++] = data2[i2++];
        }

        return data;
    }

    private EnergyType toCategory(MeterRef meter) {
        // Switching on a null meter type throws NullPointerException, as Java enum switches do.
        switch (meter.getType()) {
            case ELECTRICITY:
                return EnergyType.electricity;
            case ELECTRICITY_PRODUCTION:
                return EnergyType.electricityProduction;
            case HEATING:
                return EnergyType.heating;
            case COOLING:
                return EnergyType.cooling;
            case HOT_WATER:
                return EnergyType.hotwater;
            case COLD_WATER:
                return EnergyType.coldwater;
            // Every meter type not listed above, whatever it is, falls back to the overall
            // category.
            default:
                return EnergyType.overall;
        }
    }

    private StatisticsPeriod toPeriod(ChartPeriod period) {
        // A null period throws NullPointerException here, as an enum switch does.
        switch (period) {
            case DAY:
                return StatisticsPeriod.day;
            case HOUR:
                return StatisticsPeriod.hour;
            case MONTH:
                return StatisticsPeriod.month;
            case YEAR:
                return StatisticsPeriod.year;
            case PAST_12_MONTHS:
                return StatisticsPeriod.past12months;
            // Every chart period not listed above maps to the weekly statistics period.
            default:
                return StatisticsPeriod.week;
        }
    }
}
