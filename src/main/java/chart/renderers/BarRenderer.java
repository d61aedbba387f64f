package chart.renderers;

import android.graphics.Canvas;
import android.graphics.Paint;

import chart.config.ChartConfig;
import chart.model.ChartData;

/**
 * One bar per value, side by side over the chart width, from the bottom edge to the value.
 */
public class BarRenderer extends ChartElementRenderer {

    public BarRenderer(Paint paint, ChartConfig config) {
        super(paint, config);
    }

    public void draw(Canvas canvas, ChartData data, int originX, int originY, int radius) {
        float[] values = data.getValues();
        if (values.length == 0) return;
        float max = data.getMax();
        float slot = 2f * radius / values.length;
        // A tenth of each slot on either side is left as a gap between bars.
        float gap = slot / 10;
        float bottom = originY + radius;
        for (int i = 0; i < values.length; i++) {
            float left = originX - radius + i * slot;
            float y = valueY(values[i], max, originY, radius);
            fill(config.getColor(i));
            canvas.drawRect(left + gap, Math.min(y, bottom), left + slot - gap, Math.max(y, bottom), paint);
        }
    }
}
