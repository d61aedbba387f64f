/*
 * History graph whose setters change the EnergyChart and then force a quick redraw. Each one
 * removes the pending refresh task and reaches postRefresh(200), either directly or from a posted
 * runnable. postRefresh invalidates at once and runs the task 200 ms later, and the timer then
 * carries on at refreshInterval. While attached the view listens to history data, which it acts on
 * for absolute charts, and to summary data, which it acts on for relative charts.
 */
package ch.dalranex.esmartlive.newui.gui.graph;

import android.content.Context;
import android.util.AttributeSet;

import app.chart.ChartPeriod;
import app.chart.EnergyChart;
import app.chart.MeterRef;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.SummaryData;
import ch.dalranex.esmartlive.model.listeners.HistoryDataListener;
import ch.dalranex.esmartlive.model.listeners.SummaryDataListener;

public class NewHistoGraphView extends BaseGraphView implements HistoryDataListener, SummaryDataListener {

    public NewHistoGraphView(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }

    public void setPeriod(ChartPeriod p) {
        getGraph().getData().setPeriod(p);
        // The new interval applies from the tick after the 200 ms one: 30 s for HOUR, 60 s for DAY
        // and 2 minutes for any other period.
        switch (p) {
            case HOUR:
                refreshInterval = 30000;
                break;
            case DAY:
                refreshInterval = 60 * 1000;
                break;
            default:
                refreshInterval = 2 * 60 * 1000;
                break;
        }
        handler.removeCallbacks(refreshTask);
        postRefresh(200);
    }

    public void refresh() {
        handler.removeCallbacks(refreshTask);
        postRefresh(200);
    }

    public void setPeriodRange(final MeterRef primary, final MeterRef secondary) {
        handler.removeCallbacks(refreshTask);
        // The meter change runs later on the handler's thread, then redraws and restarts the
        // timer.
        handler.post(new Runnable() {
            @Override
            public void run() {
                EnergyChart chart = getGraph().getData();
                if (secondary != null) {
                    chart.setMeters(primary, secondary);
                } else {
                    chart.setMeter(primary);
                }
                postRefresh(200);
            }
        });
    }

    public void setDisplayMode(EnergyChart.ComputationMode mode) {
        EnergyChart chart = getGraph().getData();
        chart.setComputationMode(mode);
        handler.removeCallbacks(refreshTask);
        postRefresh(200);
    }

    public void setOffset(int index) {
        EnergyChart chart = getGraph().getData();
        chart.setFixedValue(index);
        handler.removeCallbacks(refreshTask);
        postRefresh(200);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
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
        EnergyChart chart = getGraph().getData();
        if (!chart.isRelative()) {
            // Runs refreshTask at once, which redraws and sets the timer again at refreshInterval.
            handler.removeCallbacks(refreshTask);
            handler.post(refreshTask);
        }
    }

    @Override
    public void onSummaryDataChanged() {
        EnergyChart chart = getGraph().getData();
        // Only relative charts react to summary changes, the mirror image of onHistoryDataChanged.
        if (chart.isRelative()) {
            handler.removeCallbacks(refreshTask);
            handler.post(refreshTask);
        }

    }

    public void setFixedPeriod(boolean isFixed) {
        EnergyChart chart = getGraph().getData();
        chart.setReady(isFixed);
        refresh();
    }

    public void setSource(MeterRef source) {
        // The single-meter form of setPeriodRange.
        setPeriodRange(source, null);
    }

    @Override
    protected HistoChartDrawable getChart() {
        // Called from the base constructor through getGraph, so only base fields are set here:
        // lastRefresh still holds its default and interactive is false, as passed above.
        return new HistoChartDrawable(getContext(), MeterRef.of(style, lastRefresh), interactive);
    }
}
