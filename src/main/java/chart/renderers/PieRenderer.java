/*
 * Draws filled wedges of one oval around the origin, each starting where the previous one ended.
 */
package chart.renderers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import chart.config.ChartConfig;
import chart.model.ChartData;

/**
 * One slice per value above 0, clockwise from the top, each the share of the total that its value
 * is.
 */
public class PieRenderer extends ChartElementRenderer {

    public PieRenderer(Paint paint, ChartConfig config) {
        super(paint, config);
    }

    public void draw(Canvas canvas, ChartData data, int originX, int originY, int radius) {
        float total = data.getTotal();
        // A total of 0 or less draws nothing and spares the sweep a division by zero.
        if (total <= 0) return;
        float[] values = data.getValues();
        RectF oval = new RectF(originX - radius, originY - radius, originX + radius, originY + radius);
        // Android angles run clockwise from 3 o'clock, so -90 is the top.
        float start = -90;
        for (int i = 0; i < values.length; i++) {
            if (values[i] <= 0) continue;
            // Values 1 and 3 sweep 90 and 270.
            float sweep = 360 * values[i] / total;
            fill(config.getColor(i));
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
    }
}
