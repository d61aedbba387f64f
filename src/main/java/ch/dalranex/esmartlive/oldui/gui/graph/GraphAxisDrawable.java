/*
 * Draws a chart's axes and labels from EnergyStatistics: x labels spaced along the bottom, plus
 * either non-rolling extras (marker dots, y labels, a unit label and a vertical axis) or, for
 * rolling multi-valued data with a positive average, a centred average label with dashed lines on
 * both sides. The paints are static and shared by all instances, and draw resets their size,
 * alignment and typeface on each call. The bottom axis line is drawn in every case.
 */
package ch.dalranex.esmartlive.oldui.gui.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.util.Pair;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTypefaceLoader;
import res.DimenIds;
import app.res2.StringValueIds;
import app.energy.stats.EnergyStatistics;
import app.energy.stats.XLabels;
import app.energy.stats.YLabels;

public class GraphAxisDrawable extends ShapeDrawable
{
    /**
     * Shared by all instances; used for the axis lines and the marker dots.
     */
    private static Paint axisPaint = new Paint();

    static
    {
        // create default paint
        axisPaint.setStrokeWidth(2f);
    }

    /**
     * Paint for the average line; its dash effect is rebuilt from dimensions on each draw.
     */
    private static Paint dashPaint;

    static
    {
        // create default paint
        dashPaint = new Paint();
        dashPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        dashPaint.setStrokeWidth(1);
    }

    private static Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private static Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private EnergyStatistics graphData;

    private Context context;

    GraphAxisDrawable(Context context, EnergyStatistics graphData)
    {
        this.graphData = graphData;

        this.context = context;
    }

    @Override
    public void draw(Canvas canvas)
    {
        Rect bounds = getBounds();

        // draw x axis

        int dmarker = context.getResources().getDimensionPixelSize(DimenIds.graphmarkSize);
        int labelDistance = context.getResources().getDimensionPixelSize(DimenIds.chart_label_distance);

        labelPaint.setTextSize(context.getResources().getDimensionPixelSize(DimenIds.chart_label_font_size));
        // Alignment must be reset here because the y-axis branch leaves this shared paint
        // RIGHT-aligned after the previous draw.
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTypeface(GothamTypefaceLoader.getStyledTypeface(context,
                GothamTypefaceLoader.GothamStyle.Normal));

        valuePaint.setTextSize(context.getResources().getDimensionPixelSize(DimenIds.chart_label_font_size));
        valuePaint.setTextAlign(Paint.Align.RIGHT);
        valuePaint.setTypeface(GothamTypefaceLoader.getStyledTypeface(context,
                GothamTypefaceLoader.GothamStyle.Bold));

        // Spacing between x labels is half the width per sample; for example, width 280 over 7
        // samples gives 20 px.
        float px = (bounds.right - bounds.left) / graphData.getCount() / 2f;
        float x = bounds.left;
        XLabels xLabels = graphData.xLabels;

        // Short names are used when this spacing is below the labellength8 dimension.
        if (px < context.getResources().getDimensionPixelSize(DimenIds.labellength8))
        {
            xLabels.setUseLongNames(false);
        }
        else
        {
            xLabels.setUseLongNames(true);
        }

        boolean first = true;

        for (String date : xLabels)
        {
            canvas.drawText(date, x, bounds.bottom - labelDistance, labelPaint);

            if (!graphData.isRolling())
            {
                // Marker dots go above every x label except the first, and only for non-rolling
                // data.
                if (!first)
                {
                    // draw marks
                    YLabels yLabels = graphData.yLabels;

                    boolean drop = true;

                    int range = bounds.bottom - bounds.top;

                    for (Pair<Float, String> step : yLabels)
                    {
                        // The first y step gets no dot. Dot y is bottom minus the step's fraction
                        // of range minus dmarker, so fraction 0.5, range 200 and dmarker 4 give
                        // bottom - 104.
                        if (!drop)
                            canvas.drawCircle(x, bounds.bottom - range * step.first - dmarker, 2, axisPaint);

                        drop = false;
                    }
                }

                first = false;
            }

            x += px;
        }

        if (!graphData.isRolling())
        {
            YLabels yLabels = graphData.yLabels;

            // draw y axis
            labelPaint.setTextAlign(Paint.Align.RIGHT);

            int range = bounds.bottom - bounds.top;

            for (Pair<Float, String> step : yLabels)
            {
                // Labels are right-aligned left of the axis. Adding half the text size lowers the
                // baseline so the text sits roughly centred on the step height.
                canvas.drawText(step.second, bounds.left - labelDistance, bounds.bottom - dmarker - step.first
                        * range + (labelPaint.getTextSize() / 2), labelPaint);
            }

            // draw unit label
            Rect bbox = new Rect();

            // Only the height of these bounds is used: adding half of it lowers the baseline so
            // the unit label is centred on a point capWidth above the top.
            valuePaint.getTextBounds(yLabels.getUnitLabel(), 0, yLabels.getUnitLabel().length(), bbox);

            int capWidth = context.getResources().getDimensionPixelSize(DimenIds.chart_axis_cap_diameter) / 2;

            canvas.drawText(yLabels.getUnitLabel(), (bounds.left - labelDistance), (bounds.top - capWidth + bbox
                    .height() / 2), valuePaint);

            canvas.drawLine(bounds.left, bounds.bottom, bounds.left, bounds.top, axisPaint);

        }
        else
        {
            if (graphData.multiValued  && graphData.average > 0)
            {
                Rect textBounds = new Rect();

                String miniPlotGlobalUnitLabel;

                // The summary data's global mini-plot unit takes precedence; the graph's own unit
                // label is used when it is null.
                if (ESmartLiveApplication.getSummaryData().getMiniPlotGlobalUnit() != null)
                    miniPlotGlobalUnitLabel = ESmartLiveApplication.getSummaryData().getMiniPlotGlobalUnit().getJsonName();
                else
                    miniPlotGlobalUnitLabel = graphData.yLabels.getUnitLabel();

                String label = context.getResources().getString(StringValueIds.average_label) +
                        ": " + graphData.average +
                        " " +
                        miniPlotGlobalUnitLabel;

                labelPaint.getTextBounds(label, 0, label.length(), textBounds);

                // Scales average against getMaxScale starting from bottom + labelDistance. For
                // example, 210 - 210 * 50 / 100 = 105. The result is assigned to an int without a
                // cast, so the operands are integer-valued and the division truncates.
                int elev = (bounds.bottom + labelDistance) - (bounds.bottom + labelDistance) * graphData.average /
                        graphData.getMaxScale();

                // Ascent is negative, so this limit lies above bottom - labelDistance by the
                // text's height. Clamping elev to it keeps the label clear of the x-label
                // baseline.
                int bottom = (bounds.bottom - labelDistance) + (int) (labelPaint.descent() + labelPaint.ascent());

                if (elev > bottom)
                    elev = bottom;

                // Centred horizontally at bounds.right / 2 + bounds.left / 2, with each half
                // computed separately.
                canvas.drawText(label,  bounds.right/2 + bounds.left / 2, elev, labelPaint);

                dashPaint.setPathEffect(new DashPathEffect(new float[]{
                        context.getResources().getDimensionPixelSize(DimenIds.dashPart),
                        context.getResources().getDimensionPixelSize(DimenIds.dashSpace)}, 0));

                Path leftPath = new Path();

                // The dash runs at elev shifted up by half of descent plus ascent, roughly the
                // middle of the label's glyphs.
                leftPath.moveTo(bounds.left, elev + (int) (labelPaint.descent() + labelPaint.ascent()) / 2);

                // The left dash stops half the label width before bounds.right / 2. The right dash
                // starts half the label width after bounds.right / 2 plus bounds.left.
                leftPath.lineTo(bounds.right / 2 - textBounds.width() / 2
                        , elev + (int) (labelPaint.descent() + labelPaint.ascent()) / 2);

                canvas.drawPath(leftPath, dashPaint);

                Path rightPath = new Path();

                rightPath.moveTo(bounds.right / 2 + textBounds.width() / 2 + bounds.left,
                        elev + (int) (labelPaint.descent() + labelPaint.ascent()) / 2);

                rightPath.lineTo(bounds.right, elev + (int) (labelPaint.descent() + labelPaint.ascent()) / 2);

                canvas.drawPath(rightPath, dashPaint);
            }

        }

        // Drawn last, in both the rolling and the non-rolling branch.
        canvas.drawLine(bounds.left, bounds.bottom, bounds.right, bounds.bottom, axisPaint);
    }
}
