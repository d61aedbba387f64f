package chart.renderers;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import chart.config.ChartConfig;
import chart.model.ChartData;

/**
 * The area between the values and the bottom edge, across the canvas width, in the first color at
 * a quarter of its alpha.
 */
public class AreaRenderer extends ChartElementRenderer {

    public AreaRenderer(Paint paint, ChartConfig config) {
        super(paint, config);
    }

    public void draw(Canvas canvas, ChartData data, int originY, int radius) {
        float[] values = data.getValues();
        if (values.length < 2) return;
        float max = data.getMax();
        float width = canvas.getWidth();
        float bottom = originY + radius;
        Path path = new Path();
        path.moveTo(0, bottom);
        for (int i = 0; i < values.length; i++) {
            path.lineTo(pointX(i, values.length, 0, width), valueY(values[i], max, originY, radius));
        }
        path.lineTo(width, bottom);
        path.close();
        int color = config.getColor(0);
        fill(Color.argb(Color.alpha(color) / 4, Color.red(color), Color.green(color), Color.blue(color)));
        canvas.drawPath(path, paint);
    }
}
