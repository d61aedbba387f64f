package chart.renderers;

import android.graphics.Canvas;
import android.graphics.Paint;

import chart.config.ChartConfig;
import chart.model.ChartData;

/**
 * Thin lines across the canvas width: horizontal ones that cut the chart height in GRID_STEPS,
 * and a vertical one at each value.
 */
public class GridRenderer extends ChartElementRenderer {
    private static final int GRID_STEPS = 4;

    public GridRenderer(Paint paint, ChartConfig config) {
        super(paint, config);
    }

    public void draw(Canvas canvas, ChartData data, int originY, int radius) {
        float width = canvas.getWidth();
        float top = originY - radius;
        float bottom = originY + radius;
        stroke(config.getAxisColor(), 1);
        for (int i = 0; i <= GRID_STEPS; i++) {
            float y = top + 2f * radius * i / GRID_STEPS;
            canvas.drawLine(0, y, width, y, paint);
        }
        int count = data.getValues().length;
        for (int i = 0; i < count; i++) {
            float x = pointX(i, count, 0, width);
            canvas.drawLine(x, top, x, bottom, paint);
        }
    }
}
