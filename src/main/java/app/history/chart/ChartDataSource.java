package app.history.chart;

import app.chart.ChartPeriod;
import app.chart.MeterRef;

/**
 * Source of chart series values and unit strings, given a period and meters.
 */
public interface ChartDataSource {
    /**
     * Retrieve the values for the requested period.
     */
    int[] getValues(boolean isMiniplot, ChartPeriod period, MeterRef[] meters, int seriesIndex);

    /**
     * Retrieve a units string for the values for the requested period and meter.
     */
    String getUnits(ChartPeriod period, MeterRef meter);
}
