/*
 * Holds, for one chart slot, the data source and two three-entry color arrays. EnergyChart either
 * fills an array completely or replaces only its last entry.
 */
package app.chart;

import app.history.chart.ChartDataSource;

class SeriesBuffer {

    /**
     * The first two entries share one constant and the last takes the GLOBAL_ENERGY color.
     */
    private static final int[] DEFAULT_VALUES = new int[]{
            0xffd2d2d2,
            0xffd2d2d2,
            MeterRef.MeterType.GLOBAL_ENERGY.getColor(),
    };
    private ChartDataSource dataSource;
    private int[] primaryValues;
    private int[] secondaryValues;

    SeriesBuffer(ChartDataSource dataSource) {
        this.dataSource = dataSource;
        // Cloning gives each buffer its own arrays, so later writes reach neither the template nor
        // other buffers.
        primaryValues = DEFAULT_VALUES.clone();
        secondaryValues = DEFAULT_VALUES.clone();
    }

    /**
     * Returns the live array, so a caller's changes affect this buffer.
     */
    int[] getPrimaryValues() {
        return primaryValues;
    }

    ChartDataSource getDataSource() {
        return dataSource;
    }

    int[] getSecondaryValues() {
        return secondaryValues;
    }

    void fillPrimary(int value) {
        for(int i= 0; i< primaryValues.length; i++) {
            primaryValues[i] = value;
        }
    }

    void fillSecondary(int value) {
        for(int i= 0; i< secondaryValues.length; i++) {
            secondaryValues[i] = value;
        }
    }

    void setLastSecondary(int value) {
        secondaryValues[secondaryValues.length - 1] = value;
    }

    void setLastPrimary(int value) {
        primaryValues[primaryValues.length - 1] = value;
    }
}
