/*
 * Base view for charts that redraw on a timer. A Handler runs refreshTask, which invalidates the
 * view and posts itself again after refreshInterval ms. The chart drawable is created lazily
 * through getChart and sized to the measured size minus padding. Attach and detach remove any
 * pending task, and attach then posts it again.
 */
package ch.dalranex.esmartlive.newui.gui.graph;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import app.res2.StyleableIndexIds;

public abstract class BaseGraphView extends View {
	protected Runnable refreshTask = new Runnable() {
		@Override
		public void run() {
			tick();
		}
	};
	protected Handler handler;

	protected boolean interactive;
	protected int refreshInterval = 10 * 1000;
	protected int style = 0;
	protected long lastRefresh;
	private ChartDrawable chart = null;
	private int measuredHeight;
	private int measuredWidth;

	public BaseGraphView(Context context, AttributeSet attrs, boolean interactive) {
		super(context, attrs);
		this.interactive = interactive;
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIndexIds.graph_view);
		String s = a.getString(StyleableIndexIds.graph_view_style);
		if (s == null) {
			style = 0;
		} else {
			// A style string that is not numeric throws NumberFormatException.
			style = Integer.parseInt(s);
		}
		a.recycle();
		// The no-argument Handler binds to the looper of the thread that builds the view.
		handler = new Handler();
		// This runs getChart from inside the constructor, so style must already be parsed and
		// subclass fields are not yet set.
		setChartBounds(200, 100);
		handler.postDelayed(refreshTask, refreshInterval);
	}

	private int measureWidth(int pWidthMeasureSpec) {
		int result = 0;
		int widthSize = View.MeasureSpec.getSize(pWidthMeasureSpec);

		result = Math.max(100, widthSize);

		return result;
	}

	private int measureHeight(int pHeightMeasureSpec) {
		int result = 0;

		int widthSize = View.MeasureSpec.getSize(pHeightMeasureSpec);

		result = Math.max(200, widthSize);

		return result;
	}

	private void setChartBounds(int width, int height) {
		measuredWidth = width;
		measuredHeight = height;
		getGraph().setBounds(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(),
				height - getPaddingBottom());
	}

	protected void tick() {
		postRefresh(refreshInterval);
	}

	protected void postRefresh(int delay) {
		invalidate();
		handler.postDelayed(refreshTask, delay);
	}

	public ChartDrawable getGraph() {
		if (chart == null) {
			chart = getChart();
		}
		return chart;
	}

	protected abstract ChartDrawable getChart();

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Removing the task before posting it keeps repeated attaches from queueing a second
		// refresh.
		handler.removeCallbacks(refreshTask);
		handler.postDelayed(refreshTask, refreshInterval);
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(refreshTask);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		ChartDrawable graph = getGraph();
		graph.draw(canvas);
	}

	@Override
	protected void onMeasure(int pWidthMeasureSpec, int pHeightMeasureSpec) {
		super.onMeasure(pWidthMeasureSpec, pHeightMeasureSpec);

		int w = measureHeight(pWidthMeasureSpec);
		int h = measureWidth(pHeightMeasureSpec);
		// Width comes from measureHeight and height from measureWidth, so the width is at least
		// 200 and the height at least 100, which matches the initial 200 by 100 chart bounds.
		setMeasuredDimension(w, h);
		if (measuredWidth != w || h != measuredHeight) {
			setChartBounds(w, h);
		}
	}
}
