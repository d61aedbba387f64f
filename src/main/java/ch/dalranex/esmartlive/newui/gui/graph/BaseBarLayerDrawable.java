/*
 * Base for a layer of bar drawables whose heights come from the subclass's values measured against
 * the chart scale. Each draw first checks that the layer index is below the chart's selected
 * index. It then recolours the bars (layer 0 only), recomputes the scales and lays the bars out
 * again before drawing.
 */
package ch.dalranex.esmartlive.newui.gui.graph;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import app.chart.EnergyChart;

public abstract class BaseBarLayerDrawable extends LayerDrawable {
	EnergyChart data;
	int layerIndex;
	int barWidth;
	float[] scales;
	int height;
	int top;

	BaseBarLayerDrawable(Drawable[] bars, EnergyChart data, int index) {
		super(bars);
		this.data = data;
		layerIndex = index;
		scales = new float[bars.length];
		updateScales();
	}

	private void updateScales() {
		int[] values = getLayerValues();
		for (int i = 0; i < values.length; i++) {
			// A value of 250 on a scale of 1000 gives 0.75, so the bar starts three quarters down
			// and fills the bottom quarter; a value of 0 gives 1, an empty bar. values must be no
			// longer than the bar array.
			scales[i] = 1 - (float) values[i] / data.getScale();
		}
	}

	protected abstract int[] getLayerValues();

	@Override
	public void draw(Canvas canvas) {
		if (layerIndex < data.getSelectedIndex()) {
			if (layerIndex == 0) {
				for (int i = 0; i < getNumberOfLayers(); i++) {
					if (data.getCompareType() == EnergyChart.CompareType.DOUBLE) {
						// In DOUBLE mode the even slots take the primary colours and the odd slots
						// take the secondary ones.
						if (i % 2 == 0) {
							if (getDrawable(i) instanceof BarDrawable) {
								((BarDrawable) getDrawable(i)).setColors(data.getValues(layerIndex));
							}
						} else if (getDrawable(i) instanceof BarDrawable) {
							((BarDrawable) getDrawable(i)).setColors(data.getSecondaryValues(layerIndex));
						}
					} else {
						if (getDrawable(i) instanceof BarDrawable) {
							((BarDrawable) getDrawable(i)).setColors(data.getValues(layerIndex));
						}
					}
				}
			}

			updateScales();
			onBoundsChange(getBounds());
			super.draw(canvas);
		}
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		// Integer division: 245 pixels over 24 periods gives 10, leaving 5 pixels unused on the
		// right.
		barWidth = (bounds.right - bounds.left) / data.getPeriodLength();
		top = bounds.top;
		height = bounds.bottom - top;
		layoutBars();
	}

	protected abstract void layoutBars();
}
