/*
 * Custom View that hosts a ChartDrawable and redraws it on a timer. The subclass supplies the
 * chart through getChart, which getGraph calls lazily once and caches. The view sizes the chart to
 * its measured size minus padding. refreshTask calls refresh, which invalidates the view and posts
 * refreshTask again, giving a self-repeating loop. Attaching to a window restarts that loop and
 * detaching stops it.
 */
package ch.dalranex.esmartlive.oldui.gui.graph;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import app.res2.StyleableIndexIds;

public abstract class ChartView extends View {
    private int chartWidth;
    private int chartHeight;
    /**
     * The default delay between redraws, in milliseconds (10 s).
     */
    protected int refreshInterval = 10 * 1000;

    protected boolean active;

    /**
     * Read from the refreshRate XML attribute: it is 0 when the attribute is absent, and a
     * non-numeric value makes Integer.parseInt throw NumberFormatException.
     */
    protected int refreshRate;
    protected Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    /**
     * The no-argument Handler posts to the Looper of the thread that constructs the view.
     */
    protected Handler handler = new Handler();
    private ChartDrawable graph = null;

    public ChartView(Context context, AttributeSet attrs, boolean active) {
        super(context, attrs);

        this.active = active;

        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableIndexIds.ChartView);

        String strRefr = attributes.getString(StyleableIndexIds.ChartView_refreshRate);
        if (strRefr == null) {
            refreshRate = 0;
        } else {
            refreshRate = Integer.parseInt(strRefr);
        }

        // The TypedArray must be recycled after its values are read.
        attributes.recycle();

        // This reaches the abstract getChart during construction, before the subclass constructor
        // body runs, so getChart must not rely on fields that the subclass sets there.
        updateSize(200, 100);
        handler.postDelayed(refreshTask, refreshInterval);

    }

    protected abstract ChartDrawable getChart();

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a single pending refresh, even though the constructor has already
        // posted one.
        handler.removeCallbacks(refreshTask);
        handler.postDelayed(refreshTask, refreshInterval);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(refreshTask);
        super.onDetachedFromWindow();
    }

    /**
     * The spec's mode is ignored, and the size is raised to at least 100. A spec size of 60 gives
     * 100, and 300 gives 300.
     */
    private int measureHeight(int height) {
        int chartHeight = 100;
        int minHeight = chartHeight;
        int measHeight = MeasureSpec.getSize(height);

        return Math.max(minHeight, measHeight);
    }

    /**
     * Same as measureHeight, with a floor of 200.
     */
    private int measureWidth(int width) {
        int chartWidth = 200;
        int minWidth = chartWidth;
        int measWidth = MeasureSpec.getSize(width);

        return Math.max(minWidth, measWidth);
    }

    private void updateSize(int width, int height) {
        this.chartWidth = width;
        this.chartHeight = height;

        // Example: width 200 with 10 px padding on the left and right puts the chart between x 10
        // and x 190.
        getGraph().setBounds(getPaddingLeft(), getPaddingTop(),
                width - getPaddingRight(),
                height - getPaddingBottom());
    }

    protected void refresh() {
        refreshAfter(refreshInterval);
    }

    protected void refreshAfter(int delay) {
        invalidate();
        // Reposting after invalidate keeps the loop going, and subclasses can pass their own delay
        // here.
        handler.postDelayed(refreshTask, delay);
    }

    protected ChartDrawable getGraph() {
        if (graph == null) {
            graph = getChart();
        }
        return graph;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        getGraph().draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);

        setMeasuredDimension(width, height);

        // The chart bounds are reset only when the measured size actually changes.
        if (this.chartWidth != width || height != chartHeight) {
            updateSize(width, height);
        }
    }
}
