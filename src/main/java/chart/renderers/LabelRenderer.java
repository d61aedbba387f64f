/*
 * Draws each label as centered text, spread by pointX over the full canvas width by the label
 * count rather than the value count.
 */
package chart.renderers;

import android.graphics.Canvas;
import android.graphics.Paint;

import chart.config.ChartConfig;
import chart.model.ChartData;

/**
 * The labels under the bottom edge, spread across the canvas width.
 */
public class LabelRenderer extends ChartElementRenderer {

    public LabelRenderer(Paint paint, ChartConfig config) {
        super(paint, config);
    }

    public void draw(Canvas canvas, ChartData data, int originY, int radius) {
        String[] labels = data.getLabels();
        if (labels == null) return;
        text(config.getTextColor(), Paint.Align.CENTER);
        // The baseline sits one text size below the bottom edge: originY 200, radius 100 and text
        // size 30 give 330.
        float y = originY + radius + config.getTextSize();
        for (int i = 0; i < labels.length; i++) {
            canvas.drawText(labels[i], pointX(i, labels.length, 0, canvas.getWidth()), y, paint);
        }
    }
}
