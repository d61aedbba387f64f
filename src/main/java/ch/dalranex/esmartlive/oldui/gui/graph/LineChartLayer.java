/*
 * Draws the comparison values as a stepped line across the chart slots. Each slot except the last
 * gets a horizontal line at its value plus a vertical line at its right edge down or up to the
 * next value. The last filled slot gets only the horizontal line. The children beyond the
 * settings' count get zero-length lines, so they draw nothing visible.
 */
package ch.dalranex.esmartlive.oldui.gui.graph;

import android.graphics.Canvas;

import app.energy.stats.EnergyStatistics;

public class LineChartLayer extends ChartLayer {
    LineChartLayer(LineSegmentDrawable lineSegmentDrawables[],
                                      EnergyStatistics settings, int layerIndex) {
        super(lineSegmentDrawables, settings, layerIndex);
    }

    @Override
    protected int[] getValues() {
        return settings.getComparisonValues();
    }

    @Override
    protected void layoutSegments() {
        float[] points;

        float lastLeft = getBounds().left;
        float lastRight;
        // The y position is top + ratio × height. For example, top 8, height 172 and ratio 0.75
        // give y = 137.
        float lastValue = top + ratios[0] * height;

        LineSegmentDrawable lineSegmentDrawable;

        int i = 0;

        // Each pass fills 8 floats, which are two lines for drawLines: a horizontal one across the
        // slot and a vertical one at its right edge to the next value.
        while ((i + 1) < settings.getCount()) {
            points = new float[8];
            lastRight = lastLeft + width;

            points[0] = lastLeft;
            points[1] = lastValue;

            points[2] = lastRight;
            points[3] = lastValue;

            if ((i + 1) < settings.getCount()) {
                points[4] = lastRight;
                points[5] = lastValue;

                lastValue = top + ratios[i + 1] * height;

                points[6] = lastRight;
                points[7] = lastValue;
            }

            lineSegmentDrawable = (LineSegmentDrawable) getDrawable(i++);
            lineSegmentDrawable.setPoints(points);

            lastLeft = lastRight;
        }

        // After the loop, i equals count − 1 when count is at least 1. With count 3, for example,
        // slots 0 and 1 get steps and slot 2 gets a flat line.
        if ((i + 1) == settings.getCount()) {
            points = new float[4];
            lastRight = lastLeft + width;

            points[0] = lastLeft;
            points[1] = lastValue;

            points[2] = lastRight;
            points[3] = lastValue;

            lineSegmentDrawable = (LineSegmentDrawable) getDrawable(i);
            lineSegmentDrawable.setPoints(points);

            lastLeft = lastRight;
            i++;
        }

        // Zeroing the remaining children clears any lines left from an earlier layout with a
        // larger count.
        while (i < getNumberOfLayers()) {
            points = new float[4];

            lineSegmentDrawable = (LineSegmentDrawable) getDrawable(i);
            lineSegmentDrawable.setPoints(points);
            i++;
        }
    }

    @Override
    public void draw(Canvas canvas) {super.draw(canvas);}
}
