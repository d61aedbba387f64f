/*
 * Builds one Path through all values, with x spread over the chart square's width and y from
 * valueY, then strokes it in color 0 at the configured width.
 */
package chart.renderers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import chart.config.ChartConfig;
import chart.model.ChartData;

/**
 * The polyline through the values.
 */
public class LineRenderer extends ChartElementRenderer {

    public LineRenderer(Paint paint, ChartConfig config) {
        super(paint, config);
    }

    public void draw(Canvas canvas, ChartData data, int originX, int originY, int radius) {
        float[] values = data.getValues();
        // Zero or one value draws nothing.
        if (values.length < 2) return;
        float max = data.getMax();
        Path path = new Path();
        for (int i = 0; i < values.length; i++) {
            // Points spread over originX ± radius: originX 300, radius 100 and five values give x
            // 200, 250, 300, 350, 400.
            float x = pointX(i, values.length, originX - radius, 2f * radius);
            float y = valueY(values[i], max, originY, radius);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        stroke(config.getColor(0), config.getStrokeWidth());
        canvas.drawPath(path, paint);
    }
}
