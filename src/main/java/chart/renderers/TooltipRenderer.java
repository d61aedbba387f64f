/*
 * Measures the selected value's formatted text, draws a filled box sized to it just above the
 * value's point, then draws the text inside it in the text color.
 */
package chart.renderers;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.text.DecimalFormat;

import chart.config.ChartConfig;
import chart.model.ChartData;

/**
 * The selected value in a box of its color above its point, nothing when no value is selected.
 */
public class TooltipRenderer extends ChartElementRenderer {

    public TooltipRenderer(Paint paint, ChartConfig config) {
        super(paint, config);
    }

    public void draw(Canvas canvas, ChartData data, int originX, int originY, int radius) {
        float[] values = data.getValues();
        int index = data.getSelectedIndex();
        if (index < 0 || index >= values.length) return;
        float x = pointX(index, values.length, originX - radius, 2f * radius);
        float y = valueY(values[index], data.getMax(), originY, radius);
        // At most two decimals and no trailing zeros: 3.0 shows as 3, 1.234 as 1.23.
        String text = new DecimalFormat("0.##").format(values[index]);

        // Set before measureText so the width is measured at the configured text size.
        text(config.getTextColor(), Paint.Align.CENTER);
        // A text size of 40 gives padding 10 and a box 60 high whose bottom is 10 above the point.
        float padding = config.getTextSize() / 4;
        float halfWidth = paint.measureText(text) / 2 + padding;
        float bottom = y - padding;
        float top = bottom - config.getTextSize() - 2 * padding;
        fill(config.getColor(index));
        canvas.drawRect(x - halfWidth, top, x + halfWidth, bottom, paint);
        paint.setColor(config.getTextColor());
        canvas.drawText(text, x, bottom - padding - paint.descent(), paint);
    }
}
