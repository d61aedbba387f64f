package chart.renderers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import chart.config.ChartConfig;
import chart.model.ChartData;

/**
 * One ring per value, centered on the canvas width, the first outermost. A ring's arc runs
 * clockwise from the top over the share of the largest value that its value is.
 */
public class RingRenderer extends ChartElementRenderer {

    public RingRenderer(Paint paint, ChartConfig config) {
        super(paint, config);
    }

    public void draw(Canvas canvas, ChartData data, int originY, int radius) {
        float[] values = data.getValues();
        if (values.length == 0) return;
        float max = data.getMax();
        float centerX = canvas.getWidth() / 2f;
        // Rings and the gaps between them are equally thick.
        float thickness = radius / (2f * values.length);
        for (int i = 0; i < values.length; i++) {
            if (values[i] <= 0) continue;
            float r = radius - thickness / 2 - i * 2 * thickness;
            stroke(config.getColor(i), thickness);
            canvas.drawArc(new RectF(centerX - r, originY - r, centerX + r, originY + r),
                    -90, 360 * values[i] / max, false, paint);
        }
    }
}
