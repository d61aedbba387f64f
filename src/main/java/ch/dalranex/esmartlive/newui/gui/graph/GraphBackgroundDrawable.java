/*
 * Paints the chart frame over the bars: time labels along the bottom in both modes. Absolute
 * charts also get value labels, a unit title, grid dots and a left axis. Relative charts get a
 * dashed average line with its label instead. The paints are static and shared by every instance,
 * so draw sets their size, alignment and typeface on each call.
 */
package ch.dalranex.esmartlive.newui.gui.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.util.Pair;

import app.chart.EnergyChart;
import app.chart.TimeAxisLabels;
import app.chart.ValueAxisLabels;

import app.res2.ResourceIdsA;
import app.res2.StringValueIds;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTypefaceLoader;

public class GraphBackgroundDrawable extends ShapeDrawable {
	private Context context;
	private EnergyChart data;
	private static Paint strokePaint = new Paint();
	private static Paint dashPaint;
	private static Paint labelPaint;
	private static Paint valuePaint;

	static {
		strokePaint.setStrokeWidth(2);
		dashPaint = new Paint();
		dashPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		dashPaint.setStrokeWidth(1);
		labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	GraphBackgroundDrawable(Context context, EnergyChart data) {
		this.data = data;
		this.context = context;
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		int dayHeight = context.getResources().getDimensionPixelSize(ResourceIdsA.graph_day_height);
		int padding = context.getResources().getDimensionPixelSize(ResourceIdsA.graph_padding);
		labelPaint.setTextSize(context.getResources().getDimensionPixelSize(ResourceIdsA.graph_text_size));
		labelPaint.setTextAlign(Paint.Align.CENTER);
		labelPaint.setTypeface(
				GothamTypefaceLoader.getStyledTypeface(context, GothamTypefaceLoader.GothamStyle.Normal));

		valuePaint.setTextSize(context.getResources().getDimensionPixelSize(ResourceIdsA.graph_text_size));
		valuePaint.setTextAlign(Paint.Align.RIGHT);
		valuePaint.setTypeface(
				GothamTypefaceLoader.getStyledTypeface(context, GothamTypefaceLoader.GothamStyle.Bold));

		// stepH is half a period column, and the labels advance by it from the left edge; with a
		// width of 400 and 10 periods each step is 20.
		float x0, y0 = bounds.bottom;
		float stepH = (bounds.right - bounds.left) / data.getPeriodCount() / 2.0F;
		x0 = bounds.left;
		TimeAxisLabels labels = data.xAxis;
		// Steps narrower than the minimum label width switch the labels to their short form.
		if (stepH < context.getResources().getDimensionPixelSize(ResourceIdsA.graph_min_label_width)) {
			labels.setLongLabels(false);
		} else {
			labels.setLongLabels(true);
		}
		boolean first = true;
		for (String s : labels) {
			canvas.drawText(s, x0, y0 - padding, labelPaint);
			if (!data.isRelative()) {
				// The grid dots skip the first label column and the first scale entry, and each
				// dot is raised by the day-label height.
				if (!first) {
					ValueAxisLabels scale = data.chartBuffer;
					boolean firstScale = true;
					int barHeight = bounds.bottom - bounds.top;
					// Each scale entry pairs a fraction of the bar height with the text label
					// drawn for it.
					for (Pair p : scale) {
						if (!firstScale) {
							canvas.drawCircle(x0, y0 - barHeight * ((Float) p.first) - dayHeight, 2, strokePaint);
						}
						firstScale = false;
					}
				}
				first = false;
			}
			x0 += stepH;
		}
		// The unit is fetched in both modes; the relative mode uses it only when the summary data
		// has no global unit.
		String unit = data.getDataSource().getUnits(data.getPeriod(),
				data.getPrimaryMeter());

		if (!data.isRelative()) {
			ValueAxisLabels scale = data.chartBuffer;
			// This change to the shared alignment is why draw resets it to CENTER at the start of
			// every call.
			labelPaint.setTextAlign(Paint.Align.RIGHT);
			int barHeight = bounds.bottom - bounds.top;
			for (Pair p : scale) {
				// Right-aligned at padding to the left of the axis, with half the text size added
				// so the text sits level with its grid height.
				canvas
						.drawText((String) p.second, bounds.left - padding, bounds.bottom - dayHeight - (Float) (p.first)
								* barHeight + labelPaint.getTextSize() / 2, labelPaint);
			}
			Rect bro = new Rect();
			valuePaint.getTextBounds(unit, 0, unit.length(), bro);
			int verticalMargin = context.getResources().getDimensionPixelSize(ResourceIdsA.graph_vertical_margin);

			canvas.drawText(unit, bounds.left - padding, bounds.top - verticalMargin / 2 + bro.height() / 2,
					valuePaint);
			canvas.drawLine(bounds.left, bounds.bottom, bounds.left, bounds.top, strokePaint);
		} else {
			if (data.hasData && data.averageValue > 0) {
				Rect rect = new Rect();
				String text = context.getResources().getString(StringValueIds.graph_average) + ": "+data.averageValue+" "+(ESmartLiveApplication.getSummaryData().getMiniPlotGlobalUnit()!=null?ESmartLiveApplication.getSummaryData().getMiniPlotGlobalUnit().getJsonName():unit);
				labelPaint.getTextBounds(text, 0, text.length(), rect);
				// Integer arithmetic that multiplies before dividing: bottom 190, padding 10,
				// average 250 and scale 1000 give 200 - 200*250/1000 = 150.
				int height = bounds.bottom + padding - (bounds.bottom + padding) * data.averageValue / data.getScale();
				int heightQ = bounds.bottom - padding
						+ (int) (labelPaint.descent() + labelPaint.ascent());
				// ascent is negative, so heightQ lies about a text height above bottom minus
				// padding, and this clamp keeps the label inside the chart.
				if (height > heightQ) height = heightQ;
				canvas.drawText(text, bounds.right / 2 + bounds.left / 2, height, labelPaint);

				// dashes
				dashPaint.setPathEffect(new DashPathEffect(
						new float[]{context.getResources().getDimensionPixelSize(ResourceIdsA.graph_dash_length),
								context.getResources().getDimensionPixelSize(ResourceIdsA.graph_dash_gap)}, 0));
				// The dashes run at the text's vertical middle, from the left edge to the label's
				// left side and from its right side to the right edge.
				Path p1 = new Path();
				p1.moveTo(bounds.left, +height
						+ (int) (labelPaint.descent() + labelPaint.ascent()) / 2);
				p1.lineTo(bounds.right / 2 - rect.width() / 2, +height
						+ (int) (labelPaint.descent() + labelPaint.ascent()) / 2);
				canvas.drawPath(p1, dashPaint);
				Path p2 = new Path();
				p2.moveTo(bounds.right / 2 + rect.width() / 2 + bounds.left, +height
						+ (int) (labelPaint.descent() + labelPaint.ascent()) / 2);
				p2.lineTo(bounds.right, height + (int) (labelPaint.descent() + labelPaint.ascent()) / 2);
				canvas.drawPath(p2, dashPaint);
			}
		}
		canvas.drawLine(bounds.left, bounds.bottom, bounds.right, bounds.bottom, strokePaint);
	}
}
