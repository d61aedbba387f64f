package app.chart;

import android.util.Log;
import android.util.Pair;

import java.util.Iterator;

/**
 * Value axis points. Each Pair holds a position as a fraction of max and its text label.
 */
public class ValueAxisLabels implements Iterable<Pair> {
    private Pair points[];

    ValueAxisLabels(int max) {
        computePoints(max);
    }

    static Pair[] getPoints(ValueAxisLabels l) {
        return l.points;
    }

    @Override
    public Iterator<Pair> iterator() {
        return new Iterator<Pair>() {
            int i = 0;

            @Override
            public boolean hasNext() {
                return i < getPoints(ValueAxisLabels.this).length;
            }

            @Override
            public Pair next() {
                i++;
                return getPoints(ValueAxisLabels.this)[i - 1];
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    /**
     * Example: max 1000 gives top 950 and magnitude 316. That reduces to 3 with step 100, and step
     * doubles to 200. The points are 0, 200, 400, 600 and 800, at fractions 0.0 to 0.8.
     */
    void computePoints(int max) {
        int step = 1;

        // leave 5% free at the top
        int top = (int) (max * 0.95);

        // aim for about 3 steps up to the top
        int magnitude = top / 3;

        // bring the number among 1..10
        while (magnitude > 10) {
            magnitude /= 10;
            step *= 10;
        }

        // use a step of 1, 2 or 5 times a power of ten
        if (magnitude >= 5) {
            step *= 5;
        } else if (magnitude >= 2) {
            step *= 2;
        }

        // one point per step from 0 up to the top
        points = new Pair[top / step + 1];

        String suffix = "";
        int unit = 1;
        // Steps above 10000 show values in thousands with a K suffix, truncated by integer
        // division.
        if (step > 10000) {
            Log.i("YLabels", "step = " + step);
            unit = 1000;
            suffix = "K";
        }
        for (int i = 0; i < points.length; i++) {
            int y = i * step;
            points[i] = new Pair((y * 1.0f) / max, y / unit + suffix);
        }
    }

}
