/*
 * Builds y-axis tick labels for a given scale, each a position as a fraction of the scale paired
 * with its text, and holds the chart's current Unit, which EnergyStatistics reads and sets.
 */
package app.energy.stats;

import android.util.Log;
import android.util.Pair;

import java.util.Iterator;

public class YLabels implements Iterable<Pair<Float,String>> {

	private Pair<Float,String>[] labels; // position, value (pos=0...1)

	private Unit unit = Unit.WH;

	YLabels(int maxScale) {
		computeLabels(maxScale);
	}

	@Override
	public Iterator<Pair<Float,String>> iterator() {
		return new Iterator<Pair<Float,String>>() {

			int pos = 0;

			@Override public boolean hasNext() { return pos<labels.length; }
			@Override public Pair<Float,String> next() { return labels[pos++]; }
			@Override public void remove() { throw new UnsupportedOperationException(); }
		};
	}

	Unit getUnit() {
		return unit;
	}

	public String getUnitLabel() {
		return unit.getLabel();
	}

	/**
	 * Compute the position and values of the labels for a scale n
	 * @param n The scale to compute labels for
	 */
	void computeLabels(int n) {

		// Aims for about three ticks below 95% of n, rounding the step to 1, 2 or 5 times a power
		// of ten, e.g. n=2000 gives step 500 and labels 0, 500, 1000 and 1500 at 0, 0.25, 0.5 and
		// 0.75.
		int scaled =(int) (n * 0.95);
		int res = scaled/3; // Try to get 3 ticks
		int step = 1;

		while (res > 10) {
			res/=10;
			step*=10;
		}

		if (res>=5) {
			step*= 5;
		} else if (res >= 2) {
			step*= 2;
		}

		int count = scaled/step + 1;

		String suffix = "";
		int div = 1;

		labels = new Pair[count];

		// Steps above 10000 show their values in thousands with a K suffix.
		if (step > 10000) {
			div=1000;
			suffix="K";

			Log.i("YLabels", "step = " + step);
		}

		for (int i = 0; i<labels.length; i++) {
			int v = i*step;
			labels[i]=new Pair<>(v*1.0f/n,(v/div)+suffix);
		}

	}

	void setUnit(Unit unit) {
		this.unit = unit;
	}
}
