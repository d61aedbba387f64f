package chart.renderers;

import android.graphics.Paint;

import chart.config.ChartConfig;

/**
 * Base of the renderers. The chart is the square of side 2 * radius centered on the origin: values
 * run from 0 on its bottom edge (originY + radius) to the largest value on its top edge, points
 * spread from its left edge to its right edge. Renderers that are not handed originX spread over
 * the whole canvas width instead. The Paint is shared with the other renderers, so each renderer
 * sets every paint property it draws with.
 */
abstract class ChartElementRenderer {
    protected final Paint paint;
    protected final ChartConfig config;

    ChartElementRenderer(Paint paint, ChartConfig config) {
        this.paint = paint;
        this.config = config;
    }

    /**
     * The x of point i of count points spread over [left, left + width]; a single point sits at
     * left.
     */
    static float pointX(int i, int count, float left, float width) {
        return count > 1 ? left + width * i / (count - 1) : left;
    }

    static float valueY(float value, float max, int originY, int radius) {
        return originY + radius - 2f * radius * value / max;
    }

    void stroke(int color, float width) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width);
    }

    void fill(int color) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }

    void text(int color, Paint.Align align) {
        fill(color);
        paint.setTextSize(config.getTextSize());
        paint.setTextAlign(align);
    }
}
