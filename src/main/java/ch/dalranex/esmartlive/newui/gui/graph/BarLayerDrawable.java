/*
 * Lays out one bar per period slot side by side, each bar inset by one pixel on each side, and
 * hides the slots past the period length.
 */
package ch.dalranex.esmartlive.newui.gui.graph;

import android.graphics.Canvas;
import android.graphics.Rect;

import app.chart.EnergyChart;

public class BarLayerDrawable extends BaseBarLayerDrawable {
	int padding = 2;

	BarLayerDrawable(BarDrawable[] bars, EnergyChart data, int index) {
		super(bars, data, index);
	}

	@Override
	protected int[] getLayerValues() {
		return data.computeValues(layerIndex);
	}

	@Override
	protected void layoutBars() {
		Rect bounds = getBounds();
		Rect rect = new Rect(bounds.left + getLeftInset(), 0, bounds.left + barWidth - getRightInset(),
				bounds.bottom);
		int i = 0;
		do {
			// With a width of 240 and 24 periods, barWidth is 10, so bar 0 spans 1..9 and bar 1
			// spans 11..19; a scale of 0.25 at height 200 puts the bar top 50 below the bound.
			rect.top = top + (int) (height * scales[i]);
			getDrawable(i).setBounds(rect);
			rect.left += barWidth;
			rect.right += barWidth;
			i++;
		} while (i < data.getPeriodLength());

		rect.left = 0;
		rect.top = 0;
		rect.right = 0;
		rect.bottom = 0;
		// Slots past the period length get an empty rect, so they draw nothing.
		for (; i < getNumberOfLayers(); i++) {
			getDrawable(i).setBounds(rect);
		}
	}

	protected int getLeftInset() {
		return padding / 2;
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		Rect absBounds = new Rect(bounds);
		absBounds.set(bounds.left - 20, bounds.top, bounds.right, bounds.bottom);
		onBoundsChange(absBounds);
		// The second call lays the bars out again for the real bounds, and the parent draw then
		// repeats that layout.
		onBoundsChange(bounds);

		super.draw(canvas);
	}

	protected int getRightInset() {
		return padding / 2;
	}
}
