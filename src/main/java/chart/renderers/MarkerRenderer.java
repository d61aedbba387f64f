/*
 * Places each circle with the same pointX and valueY arguments as LineRenderer; unlike the line, a
 * single value still gets a dot, at the square's left edge.
 */
package chart.renderers;

import android.graphics.Canvas;
import android.graphics.Paint;

import chart.config.ChartConfig;
import chart.model.ChartData;

/**
 * A dot on each value, where the line passes, twice the stroke width in radius.
 */
public class MarkerRenderer extends ChartElementRenderer {

    public MarkerRenderer(Paint paint, ChartConfig config) {
        super(paint, config);
    }

    public void draw(Canvas canvas, ChartData data, int originX, int originY, int radius) {
        float[] values = data.getValues();
        float max = data.getMax();
        // The color is set once, so every dot shares color 0.
        fill(config.getColor(0));
        for (int i = 0; i < values.length; i++) {
            canvas.drawCircle(pointX(i, values.length, originX - radius, 2f * radius),
                    valueY(values[i], max, originY, radius), 2 * config.getStrokeWidth(), paint);
        }
    }
}
