package app.energy.data;

import app.energy.stats.EnergyType;
import app.energy.stats.TimeUnit;

/**
 * Supplies the energy values, in Wh, of one bar of the statistics graph.
 */
public interface EnergyValueReader {

    /**
     * comparison 0 reads the current period, 1 and 2 the periods one and two units before it.
     */
    int[] readValues(boolean rolling, TimeUnit timeUnit, EnergyType energyType, int comparison);
}
