/*
 * Draws the parts of a chart onto a Canvas by handing each part to its own renderer. The
 * constructor builds one Paint (fill style, anti-aliased) and passes it, with the config, to all
 * ten renderers, so they share paint state. setOrigin stores the center and radius that every draw
 * method forwards. Call setOrigin before drawing, otherwise the fields are still 0.
 */
package chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import chart.config.ChartConfig;
import chart.renderers.AreaRenderer;
import chart.renderers.AxisRenderer;
import chart.renderers.BarRenderer;
import chart.renderers.GridRenderer;
import chart.renderers.LabelRenderer;
import chart.renderers.LineRenderer;
import chart.renderers.MarkerRenderer;
import chart.renderers.PieRenderer;
import chart.renderers.RingRenderer;
import chart.renderers.TooltipRenderer;
import chart.model.ChartData;

public class ChartRenderer {
    private AxisRenderer axisRenderer;
    private LineRenderer lineRenderer;
    private PieRenderer pieRenderer;
    private RingRenderer ringRenderer;
    private LabelRenderer labelRenderer;
    private BarRenderer barRenderer;
    private GridRenderer gridRenderer;
    private AreaRenderer areaRenderer;
    private TooltipRenderer tooltipRenderer;
    private MarkerRenderer markerRenderer;

    /**
     * These values are 0 until setOrigin is called, and every draw call reads whatever was set
     * last.
     */
    private int originX;
    private int originY;
    private int radius;

    public ChartRenderer(ChartConfig config) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        axisRenderer = new AxisRenderer(paint, config);
        lineRenderer = new LineRenderer(paint, config);
        pieRenderer = new PieRenderer(paint, config);
        ringRenderer = new RingRenderer(paint, config);
        labelRenderer = new LabelRenderer(paint, config);
        barRenderer = new BarRenderer(paint, config);
        gridRenderer = new GridRenderer(paint, config);
        areaRenderer = new AreaRenderer(paint, config);
        tooltipRenderer = new TooltipRenderer(paint, config);
        markerRenderer = new MarkerRenderer(paint, config);
    }

    public void drawAxis(Canvas canvas, boolean drawAxis) {
        if (lineRenderer == null) return;
        // The drawAxis flag is passed between originX and originY, following this renderer's
        // parameter order.
        axisRenderer.draw(canvas, originX, drawAxis, originY, radius);
    }

    public void drawLines(Canvas canvas, ChartData data) {
        if (lineRenderer == null) return;
        lineRenderer.draw(canvas, data, originX, originY, radius);
    }

    public void drawArea(Canvas canvas, ChartData data) {
        if (areaRenderer == null) return;
        // The area, label, grid and ring renderers receive only originY and radius, not originX.
        areaRenderer.draw(canvas, data, originY, radius);
    }

    public void drawBars(Canvas canvas, ChartData data) {
        if (barRenderer == null) return;
        barRenderer.draw(canvas, data, originX, originY, radius);
    }

    public void drawPie(Canvas canvas, ChartData data) {
        if (pieRenderer == null) return;
        pieRenderer.draw(canvas, data, originX, originY, radius);
    }

    public void drawMarkers(Canvas canvas, ChartData data) {
        if (markerRenderer == null) return;
        markerRenderer.draw(canvas, data, originX, originY, radius);
    }

    public void drawLabels(Canvas canvas, ChartData data) {
        if (labelRenderer == null) return;
        labelRenderer.draw(canvas, data, originY, radius);
    }

    public void drawTooltip(Canvas canvas, ChartData data) {
        if (tooltipRenderer == null) return;
        tooltipRenderer.draw(canvas, data, originX, originY, radius);
    }

    public void drawGrid(Canvas canvas, ChartData data) {
        if (gridRenderer == null) return;
        gridRenderer.draw(canvas, data, originY, radius);
    }

    public void drawRings(Canvas canvas, ChartData data) {
        if (ringRenderer == null) return;
        ringRenderer.draw(canvas, data, originY, radius);
    }

    /**
     * Stores the geometry only; nothing is redrawn until a draw method is called.
     */
    public void setOrigin(int x, int y, int radius) {
        this.originX = x;
        this.originY = y;
        this.radius = radius;
    }
}
