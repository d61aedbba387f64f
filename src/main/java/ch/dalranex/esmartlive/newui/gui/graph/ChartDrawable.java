/*
 * Container drawable that builds an EnergyChart, lets the subclass add bar layers for it, and
 * draws them under a background of axes and labels. On a bounds change it shrinks the area to
 * leave room for labels and gives the same rectangle to every layer and to the background.
 */
package ch.dalranex.esmartlive.newui.gui.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;

import app.chart.EnergyChart;
import app.chart.MeterRef;

import app.res2.ResourceIdsA;

import java.util.ArrayList;

public abstract class ChartDrawable extends DrawableContainer {
	protected Context context;
	protected EnergyChart data;
	ArrayList<BaseBarLayerDrawable> layers = new ArrayList<BaseBarLayerDrawable>();
	private Drawable background;
	private int padding;

	protected abstract int getSeriesCount();

	protected abstract void initLayers();

	ChartDrawable(Context context, MeterRef source, boolean setreverted, boolean reactive) {
		this.context = context;
		// getSeriesCount and initLayers run during construction, so they can rely only on the
		// fields set here, such as context and data.
		data = new EnergyChart(context, getSeriesCount(), setreverted, reactive);
		data.setMeter(source);
		initLayers();
		background = new GraphBackgroundDrawable(context, data);
	}

	public Context getContext() {
		return context;
	}

	public EnergyChart getData() {
		return data;
	}

	@Override
	public void draw(Canvas canvas) {
		for (Drawable layer : layers) {
			if (layer != null)
				layer.draw(canvas);
		}
		// The background is drawn last so that axis lines and labels sit on top of the bars.
		background.draw(canvas);
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		int bottomPadding = 0;
		int rightPadding = 0;
		if (!data.isRelative()) {
			Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			labelPaint.setTextSize(context.getResources().getDimensionPixelSize(ResourceIdsA.graph_text_size));
			labelPaint.setTextAlign(Paint.Align.CENTER);
			Rect textBounds = new Rect();
			String maxLabel = "999999";
			labelPaint.getTextBounds(maxLabel, 0, maxLabel.length(), textBounds);
			// Leaves room for a six-digit value label plus padding. Despite its name this amount
			// is added at the left edge, and bottomPadding is taken off the right edge.
			rightPadding = textBounds.width()
					+ context.getResources().getDimensionPixelSize(ResourceIdsA.graph_padding);
			bottomPadding = context.getResources().getDimensionPixelSize(ResourceIdsA.graph_padding);
		}
		int dayHeight = context.getResources().getDimensionPixelSize(ResourceIdsA.graph_day_height);
		int verticalMargin = context.getResources().getDimensionPixelSize(ResourceIdsA.graph_vertical_margin);

		// Relative charts skip that label room and keep only the top margin and the day-label
		// height at the bottom.
		Rect chartRect = new Rect(bounds.left + padding + rightPadding,
				bounds.top + padding + verticalMargin, bounds.right - padding - bottomPadding,
				bounds.bottom - padding - dayHeight);
		for (BaseBarLayerDrawable layer : layers) {
			if (layer != null)
				layer.setBounds(chartRect);
		}
		background.setBounds(chartRect);
	}
}
