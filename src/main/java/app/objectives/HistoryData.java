package app.objectives;

import ch.dalranex.esmartlive.newui.gui.EnergyFilter;

/**
 * What the objectives graph shows: the energy filter whose meter is drawn and the household value
 * (the objective) drawn over it as a fixed line.
 */
public class HistoryData {
    private final EnergyFilter filter;
    private final int index;

    public HistoryData(EnergyFilter filter, int index) {
        this.filter = filter;
        this.index = index;
    }

    public EnergyFilter getFilter() {
        return filter;
    }

    public int getIndex() {
        return index;
    }
}
