package chart.renderers;

import android.graphics.Canvas;
import android.graphics.Paint;

import chart.config.ChartConfig;

/**
 * The bottom and left edges of the chart, where values and points are read off.
 */
public class AxisRenderer extends ChartElementRenderer {

    public AxisRenderer(Paint paint, ChartConfig config) {
        super(paint, config);
    }

    public void draw(Canvas canvas, int originX, boolean drawAxis, int originY, int radius) {
        if (!drawAxis) return;
        stroke(config.getAxisColor(), config.getStrokeWidth());
        float left = originX - radius;
        float bottom = originY + radius;
        canvas.drawLine(left, bottom, originX + radius, bottom, paint);
        canvas.drawLine(left, originY - radius, left, bottom, paint);
    }
}
