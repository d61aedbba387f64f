/*
 * Histogram chart with two series, a bar layer at index 0 and a LevelsLayerDrawable at index 1,
 * built with setreverted set to true.
 */
package ch.dalranex.esmartlive.newui.gui.graph;

import android.content.Context;

import app.chart.MeterRef;

public class HistoChartDrawable extends ChartDrawable {

	HistoChartDrawable(Context context, MeterRef source, boolean reactive) {
		super(context, source, true, reactive);
	}

	@Override
	protected int getSeriesCount() {
		return 2;
	}

	@Override
	protected void initLayers() {
		// Each layer gets 62 fixed slots, and the bar layout hides the slots past the current
		// period length.
		BarDrawable[] bars = new BarDrawable[62];
		GraphLineDrawable[] lines = new GraphLineDrawable[62];
		for (int i = 0; i < 62; i++) {
			bars[i] = new BarDrawable(data.getValues(0));
			lines[i] = new GraphLineDrawable(getContext());
		}
		layers.add(new BarLayerDrawable(bars, data, 0));
		layers.add(new LevelsLayerDrawable(lines, data, 1));
	}

}
