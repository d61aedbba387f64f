/*
 * Chart view for energy history that keeps its chart settings in step with callers and with data
 * services. Setters change the graph's settings and schedule a refresh through the inherited
 * handler. While attached, the view listens to the history service and to summary data. Each
 * change event refreshes only for its own mode: history events for non-rolling data, summary
 * events for rolling data.
 */
package ch.dalranex.esmartlive.oldui.gui.graph;

import android.content.Context;
import android.util.AttributeSet;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.SummaryData;
import ch.dalranex.esmartlive.model.listeners.HistoryDataListener;
import ch.dalranex.esmartlive.model.listeners.SummaryDataListener;
import app.energy.stats.EnergyStatistics;
import app.energy.stats.EnergyType;
import app.energy.stats.TimeUnit;
import app.energy.stats.Unit;

public class HistoGraphView extends ChartView implements HistoryDataListener, SummaryDataListener {

    public HistoGraphView(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }

    @Override
    protected SampledChartDrawable getChart() {
        // The inherited refreshRate value is used as the EnergyType index.
        return new SampledChartDrawable(getContext(), EnergyType.fromIndex(refreshRate), active);
    }

    public Unit getUnit() {
        return getGraph().getSettings().getUnit();
    }


    public void setPeriod(TimeUnit unit) {
        getGraph().getSettings().setTimeUnit(unit);

        // Picks the periodic refresh interval from the period: 30000 for HOUR, 60000 for DAY and
        // 120000 for every other unit.
        switch (unit) {
            case HOUR:
                refreshInterval = 30000;
                break;
            case DAY:
                refreshInterval = 60000;
                break;
            default:
                refreshInterval = 120000;
                break;
        }

        refreshAfter(200);
    }

    public void refreshSoon() {
        // Removes any queued refreshTask before scheduling another refresh.
        handler.removeCallbacks(refreshTask);
        refreshAfter(200);
    }

    public void setDisplayMode(EnergyStatistics.CompareMode displayMode) {
        getGraph().getSettings().setCompareMode(displayMode);
        handler.removeCallbacks(refreshTask);
        refreshAfter(200);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registered on attach and removed on detach, so a detached view gets no data callbacks.
        ESmartLiveApplication.getHistoryDataService().setListener(this);
        SummaryData.setListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        ESmartLiveApplication.getHistoryDataService().removeListener(this);
        SummaryData.removeListener(this);

        super.onDetachedFromWindow();
    }

    @Override
    public void onHistoryDataChanged() {
        if (!getGraph().getSettings().isRolling()) {
            handler.removeCallbacks(refreshTask);
            // Calling removeCallbacks before post leaves a single queued refreshTask instead of a
            // pile of them.
            handler.post(refreshTask);
        }
    }

    @Override
    public void onSummaryDataChanged() {
        if (getGraph().getSettings().isRolling()) {
            handler.removeCallbacks(refreshTask);
            handler.post(refreshTask);
        }
    }

    public void setSource(final EnergyType energyType) {
        handler.removeCallbacks(refreshTask);
        // The energy type is changed inside the posted runnable, on the handler's thread, after
        // any queued refreshTask runs have been cancelled.
        handler.post(new Runnable() {
            @Override
            public void run() {
                getGraph().getSettings().setEnergyType(energyType);
                refreshAfter(200);
            }
        });
    }

    public void setUnit(Unit unit) {
        // Only stores the unit; no refresh is scheduled here.
        getGraph().getSettings().setUnit(unit);
    }

    /**
     * mini is passed to ChartView; MiniPlotView passes true, while the attribute-set constructor
     * passes false.
     */
    public HistoGraphView(Context context, AttributeSet attrs, boolean mini) {
        super(context, attrs, mini);
    }
}
