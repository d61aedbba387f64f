/*
 * Draws a square view with up to three concentric 270-degree gauges that compare consumption with
 * objective targets for electricity, hot water and cold water, read from SummaryData. initLayout
 * derives all geometry from the measured size, then reloads consumed and target values and starts
 * an animation. AnimationHandler then steps the displayed values toward the consumed ones every 50
 * ms and invalidates on each step, so onDraw repaints. With type All, meters that have objective
 * data get rings from the outermost inward, and electricity is drawn when no meter has data; with
 * a single type, one ring is drawn with the value and target text in the middle. The view
 * registers with SummaryData only while its window is visible, and each change notification
 * reloads the values.
 */
package ch.dalranex.esmartlive.newui.gui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.protocol.MeterType;
import app.res2.RawResIds;
import app.res2.ResourceIdsA;
import app.res2.ResourceIdsB;
import app.res2.StringValueIds;

import ch.dalranex.esmartlive.model.SummaryData;
import ch.dalranex.esmartlive.model.UnitFormatter;
import ch.dalranex.esmartlive.model.listeners.SummaryDataListener;
import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTypefaceLoader;

import java.util.Locale;

public class ObjectivesButton extends View implements SummaryDataListener {

    private Context context;
    /**
     * Side length in pixels of the square drawing area, set in onMeasure. It is still 0 when the
     * constructors call initLayout, so every geometry value derived from it is 0 until the first
     * measure.
     */
    private int size;
    private Drawable background;

    private int center;
    private int outerRadius;
    private int middleRadius;
    private int innerRadius;
    private int strokeWidth;
    /**
     * Space between neighbouring rings, a sixth of strokeWidth.
     */
    private int strokeGap;
    /**
     * Inset of the outer ring's path from the view edge. It equals strokeWidth, and a stroke
     * extends half its width on each side of the path, so the outer ring's stroke ends half a
     * stroke inside the edge.
     */
    private int arcThickness;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private UnitFormatter unitFormatter;
    private RectF outerRect;
    private RectF middleRect;
    private RectF innerRect;
    private Path arcPath = new Path();

    private EnergyFilter type = EnergyFilter.All;
    private Rect textBounds = new Rect();

    private boolean contrastMode;

    /**
     * For each meter, Max is 1.5 times the target and fills the whole 270-degree sweep. Consumed
     * is the latest loaded value, and Animated is the value currently drawn, which
     * AnimationHandler moves toward Consumed.
     */
    private int electricityMax;
    private int electricityTarget;
    private int electricityConsumed;
    private int electricityAnimated;

    private int hotWaterMax;
    private int hotWaterTarget;
    private int hotWaterConsumed;
    private int hotWaterAnimated;

    private int coldWaterMax;
    private int coldWaterTarget;
    private int coldWaterConsumed;
    private int coldWaterAnimated;

    /**
     * Target dots on the outer, middle and inner rings, all at 315 degrees; outerPointerY is
     * computed with middleRadius and pairs with middlePointerX for the middle ring.
     */
    private int x, y, middlePointerX, outerPointerY, innerPointerX, innerPointerY;
    /**
     * One handler carries a single chain of PROGRESS_STEP messages; animateObjectives removes
     * pending ones before it starts a new chain.
     */
    private AnimationHandler animationHandler = new AnimationHandler();

    public ObjectivesButton(Context context) {
        super(context);
        this.context = context;
        initLayout();
    }

    public ObjectivesButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout();
    }

    /**
     * Chooses one of four backgrounds from contrast mode and the selected state. onDraw calls it
     * on every draw, so a selection change shows on the next invalidate.
     */
    private int getBackgroundResourceId() {
        if (contrastMode) {
            return isSelected() ? ResourceIdsB.objectivesBackgroundContrastSelected : ResourceIdsB.objectivesBackgroundContrast;
        } else {
            return isSelected() ? ResourceIdsB.objectivesBackgroundSelected : ResourceIdsB.objectivesBackground;
        }
    }

    /**
     * Color of the grey track behind each gauge, chosen by the same four cases as the background.
     */
    private int getObjectiveArcColor() {
        int colorId;
        if (contrastMode) {
            colorId = isSelected() ? RawResIds.objectiveArcContrastSelected : RawResIds.objectiveArcContrast;
        } else {
            colorId = isSelected() ? RawResIds.objectiveArcSelected : RawResIds.objectiveArc;
        }
        return ContextCompat.getColor(getContext(), colorId);
    }

    /**
     * Draws the animated value and a target line in the middle for single-meter types. The
     * ColdWater branch also serves any other type, though onDraw never calls this for All.
     * Electricity's target uses the short kilowatt-hour unit, while both water types use the long
     * liter unit.
     */
    private void drawLabels(Canvas canvas) {
        String valueStr;
        String indicatorText;
        if (type == EnergyFilter.Electricity) {
            valueStr = String.valueOf(electricityAnimated);
            indicatorText = String.format(Locale.US, context.getString(StringValueIds.objectiveTarget) + " %d %s", electricityTarget, unitFormatter.formatUnit(UnitFormatter.UNIT.ENERGY_KILOWATT_HOUR, UnitFormatter.MODE.SHORT));
        } else if (type == EnergyFilter.HotWater) {
            valueStr = String.valueOf(hotWaterAnimated);
            indicatorText = String.format(Locale.US, context.getString(StringValueIds.objectiveTarget) + " %d %s", hotWaterTarget, unitFormatter.formatUnit(UnitFormatter.UNIT.VOLUME_LITER, UnitFormatter.MODE.LONG));
        } else { // ColdWater
            valueStr = String.valueOf(coldWaterAnimated);
            indicatorText = String.format(Locale.US, context.getString(StringValueIds.objectiveTarget) + " %d %s", coldWaterTarget, unitFormatter.formatUnit(UnitFormatter.UNIT.VOLUME_LITER, UnitFormatter.MODE.LONG));
        }
        // The translations here are not restored, so this method must stay the last drawing step
        // in onDraw.
        canvas.translate(center, center);

        // Draw Value
        valuePaint.getTextBounds(valueStr, 0, valueStr.length(), textBounds);
        // With center alignment, x 0 centers the text horizontally, and a baseline at minus the
        // bounds' center y puts the glyphs' vertical middle on the origin.
        canvas.drawText(valueStr, 0, -textBounds.centerY(), valuePaint);

        // Draw Unit
        canvas.translate(0, textBounds.height());
        // The origin has moved down by the value text's height, so the target line is centered the
        // same way just below the value.
        unitPaint.getTextBounds(indicatorText, 0, indicatorText.length(), textBounds);
        canvas.drawText(indicatorText, 0, -textBounds.centerY(), unitPaint);

    }

    /**
     * Draws one ring: a 270-degree track from 135 degrees (lower left, clockwise on screen) to 45
     * degrees, the animated progress over it, the meter label along the arc when type is All, and
     * the target dot at (x, y).
     */
    private void drawObjectiveArc(Canvas canvas, RectF rectF, int x, int y, final int consumed, final int target, final int max, int animatedValue, String label) {
        arcPaint.setColor(getObjectiveArcColor());
        //draw background Arc
        canvas.drawArc(rectF, 135, 270, false, arcPaint);

        // The color follows consumed rather than the animated value, so the arc shows its final
        // over-target or within-target color from the first animation step; the label color
        // switches to stay readable on it.
        if (consumed > target) {
            arcPaint.setColor(ContextCompat.getColor(getContext(), RawResIds.objectiveOverTarget));
            labelPaint.setColor(Color.WHITE);
        } else {
            arcPaint.setColor(ContextCompat.getColor(getContext(), RawResIds.objectiveWithinTarget));
            labelPaint.setColor(Color.BLACK);
        }
        // draw value Arc
        float weekdayAngle =
                max <= 0 ? 0 :
                        animatedValue >= max ? 270 : (animatedValue * 270) / max;
        // The sweep is 0 when max is not positive and 270 at or above max; otherwise it is
        // animatedValue * 270 / max in integer math. With target 100 (max 150) and animated 100,
        // this gives 180 and ends at 315 degrees, exactly where the target dot sits.
        canvas.drawArc(rectF, 135, weekdayAngle, false, arcPaint);

        if (type == EnergyFilter.All) {
            arcPath.reset();
            // The label path covers the first 180 degrees of the ring, from its start up to the
            // target point.
            arcPath.addArc(rectF, 135, 180);
            labelPaint.getTextBounds(label, 0, label.length(), textBounds);
            // The text starts a fifth of a stroke along the path and sits a quarter stroke off it.
            canvas.drawTextOnPath(label, arcPath, (float) (strokeWidth * 0.20), (float) (strokeWidth * 0.25), labelPaint);
        }
        // pointPaint's round-capped stroke, half the ring width, turns this point into a dot.
        canvas.drawPoint(x, y, pointPaint);
    }

    /**
     * Rebuilds geometry and paint settings from size and contrastMode, then reloads values. The
     * constructors, onMeasure and setContrastMode all call it, so every measure pass also restarts
     * the animation toward the current data.
     */
    private void initLayout() {
        background = ContextCompat.getDrawable(context, getBackgroundResourceId());

        center = size / 2;

        labelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        labelPaint.setTypeface(GothamTypefaceLoader.getStyledTypeface(getContext(), GothamTypefaceLoader.GothamStyle.Normal));
        labelPaint.setTextAlign(Paint.Align.LEFT);

        strokeWidth = center / 5;
        strokeGap = strokeWidth / 6;
        arcThickness = strokeWidth;

        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStyle(Paint.Style.STROKE);
        pointPaint.setStrokeWidth(strokeWidth / 2);
        pointPaint.setStrokeCap(Paint.Cap.ROUND);
        pointPaint.setStyle(Paint.Style.STROKE);
        pointPaint.setColor(contrastMode ? Color.WHITE : Color.BLACK);
        // With size 200: center 100, strokeWidth 20, strokeGap 3, outerRadius 80, middleRadius 57,
        // innerRadius 34. The middle stroke's outer edge (67) then sits 3 pixels inside the outer
        // stroke's inner edge (70).
        outerRadius = center - arcThickness;
        middleRadius = outerRadius - strokeWidth - strokeGap;
        innerRadius = middleRadius - strokeWidth - strokeGap;

        outerRect = new RectF();
        middleRect = new RectF();
        innerRect = new RectF();

        outerRect.set(center - outerRadius, center - outerRadius, center + outerRadius, center + outerRadius);
        middleRect.set(center - middleRadius, center - middleRadius, center + middleRadius, center + middleRadius);
        innerRect.set(center - innerRadius, center - innerRadius, center + innerRadius, center + innerRadius);

        labelPaint.setTextSize((float) (strokeWidth * 0.85));

        // On screen, 315 degrees is up and right of center, two-thirds of the way through the
        // sweep from 135. That matches target/max, because max is 1.5 times the target. With
        // center 100 and outerRadius 80, the outer dot lands at (156, 43) after truncation.
        double startAngle = 315 * Math.PI / 180; // convert degrees in radians
        x = (int) (center + outerRadius * Math.cos(startAngle));
        y = (int) (center + outerRadius * Math.sin(startAngle));
        middlePointerX = (int) (center + middleRadius * Math.cos(startAngle));
        outerPointerY = (int) (center + middleRadius * Math.sin(startAngle));
        innerPointerX = (int) (center + innerRadius * Math.cos(startAngle));
        innerPointerY = (int) (center + innerRadius * Math.sin(startAngle));

        valuePaint.setTextSize(getResources().getDimensionPixelSize(ResourceIdsA.objectiveValueTextSize));
        valuePaint.setTypeface(GothamTypefaceLoader.getStyledTypeface(getContext(), GothamTypefaceLoader.GothamStyle.Normal));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setColor(contrastMode ? Color.WHITE : Color.BLACK);

        unitPaint.setTextSize(getResources().getDimensionPixelSize(ResourceIdsA.objectiveUnitTextSize));
        unitPaint.setTypeface(GothamTypefaceLoader.getStyledTypeface(getContext(), GothamTypefaceLoader.GothamStyle.Normal));
        unitPaint.setTextAlign(Paint.Align.CENTER);
        unitPaint.setColor(contrastMode ? Color.WHITE : Color.BLACK);

        unitFormatter = new UnitFormatter(getContext());

        loadSummaryData();
    }

    /**
     * Moves the animated values step by step towards the consumed values; arg1 holds the remaining steps.
     */
    private class AnimationHandler extends Handler {
        /**
         * Message code for every step; removing it cancels a running chain.
         */
        static final int PROGRESS_STEP = 1;

        @Override
        public void handleMessage(Message msg) {
            // When all values already match, no further step is posted and the chain ends with a
            // redraw.
            if (electricityAnimated != electricityConsumed || hotWaterAnimated != hotWaterConsumed || coldWaterAnimated != coldWaterConsumed) {
                // arg1 0 marks the last step, so any remaining difference is snapped.
                if (msg.arg1 == 0) {
                    electricityAnimated = electricityConsumed;
                    hotWaterAnimated = hotWaterConsumed;
                    coldWaterAnimated = coldWaterConsumed;
                } else {
                    // Each meter moves by its remaining gap divided by the remaining steps,
                    // truncated. From 0 toward 240 with 24 steps left, this adds 10, then 230/23
                    // adds another 10, giving a linear ramp. A gap smaller than the step count
                    // moves nothing until the count drops, and arg1 1 closes the whole gap.
                    if (electricityAnimated > electricityConsumed) {
                        electricityAnimated = electricityAnimated - (electricityAnimated - electricityConsumed) / msg.arg1;
                    } else {
                        electricityAnimated = electricityAnimated + (electricityConsumed - electricityAnimated) / msg.arg1;
                    }
                    if (hotWaterAnimated > hotWaterConsumed) {
                        hotWaterAnimated = hotWaterAnimated - (hotWaterAnimated - hotWaterConsumed) / msg.arg1;
                    } else {
                        hotWaterAnimated = hotWaterAnimated + (hotWaterConsumed - hotWaterAnimated) / msg.arg1;
                    }
                    if (coldWaterAnimated > coldWaterConsumed) {
                        coldWaterAnimated = coldWaterAnimated - (coldWaterAnimated - coldWaterConsumed) / msg.arg1;
                    } else {
                        coldWaterAnimated = coldWaterAnimated + (coldWaterConsumed - coldWaterAnimated) / msg.arg1;
                    }
                    // Each step carries one fewer remaining step, so a chain started by
                    // animateObjectives runs at most 25 messages, about 1.25 seconds at 50 ms
                    // apart.
                    postAnimationStep(msg.arg1);
                }
            }
            // Redraws after every step, including the final snap.
            invalidate();
        }
    }

    /**
     * Posts the next step 50 ms later with fps minus one as the remaining count; animateObjectives
     * passes 25, so the first message carries 24.
     */
    private void postAnimationStep(int fps) {
        Message msg = Message.obtain();
        msg.what = AnimationHandler.PROGRESS_STEP;
        msg.arg1 = fps - 1;
        animationHandler.sendMessageDelayed(msg, 50);
    }

    /**
     * With type All it reads consumed and target values for all three meters; otherwise it reads
     * only the selected meter and leaves the others as last loaded. The per-meter updates do not
     * animate, so the single animateObjectives call at the end starts exactly one chain.
     */
    private void loadSummaryData() {

        switch (type) {
            case All:
                updateElectricityValues(SummaryData.getObjectiveConsumed(MeterType.electricity), SummaryData.getObjectiveTarget(MeterType.electricity), false);
                updateHotWaterValues(SummaryData.getObjectiveConsumed(MeterType.hotwater), SummaryData.getObjectiveTarget(MeterType.hotwater), false);
                updateColdWaterValues(SummaryData.getObjectiveConsumed(MeterType.coldwater), SummaryData.getObjectiveTarget(MeterType.coldwater), false);
                break;
            case Electricity:
                updateElectricityValues(SummaryData.getObjectiveConsumed(MeterType.electricity), SummaryData.getObjectiveTarget(MeterType.electricity), false);
                break;
            case HotWater:
                updateHotWaterValues(SummaryData.getObjectiveConsumed(MeterType.hotwater), SummaryData.getObjectiveTarget(MeterType.hotwater), false);
                break;
            case ColdWater:
                updateColdWaterValues(SummaryData.getObjectiveConsumed(MeterType.coldwater), SummaryData.getObjectiveTarget(MeterType.coldwater), false);
                break;
        }
        animateObjectives();
    }

    /**
     * Max is the target times 1.5, truncated (target 7 gives 10), which puts the target at
     * two-thirds of the gauge; every call in this class passes animate false.
     */
    private void updateElectricityValues(int consumed, int target, boolean animate) {
        this.electricityMax = (int) (target * 1.5);
        this.electricityConsumed = consumed;
        this.electricityTarget = target;
        if (animate) {
            animateObjectives();
        }
    }

    /**
     * Same rule as for electricity, applied to the hot water fields.
     */
    private void updateHotWaterValues(int consumed, int target, boolean animate) {
        this.hotWaterMax = (int) (target * 1.5);
        this.hotWaterConsumed = consumed;
        this.hotWaterTarget = target;
        if (animate) {
            animateObjectives();
        }
    }

    private void updateColdWaterValues(int consumed, int target, boolean animate) {
        this.coldWaterMax = (int) (target * 1.5);
        this.coldWaterConsumed = consumed;
        this.coldWaterTarget = target;
        if (animate) {
            animateObjectives();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Fetched on every draw because the resource depends on selection and contrast mode;
        // stretched over the full view bounds.
        background = ContextCompat.getDrawable(context, getBackgroundResourceId());
        background.setBounds(0, 0, getWidth(), getHeight());
        background.draw(canvas);
        // rect and the pointer start at the outer ring and move inward after each drawn meter, so
        // the meters shown fill the outermost rings first.
        RectF rect = outerRect;
        int pointerX = x;
        int pointerY = y;

        // With All, electricity takes the outer ring when it has objective data, and also when
        // neither water meter has any, so at least one ring is always drawn.
        if ((type == EnergyFilter.All && (SummaryData.hasObjectiveData(MeterType.electricity) || (!SummaryData.hasObjectiveData(MeterType.hotwater) && !SummaryData.hasObjectiveData(MeterType.coldwater)))) || type == EnergyFilter.Electricity) {
            drawObjectiveArc(canvas, rect, pointerX, pointerY, electricityConsumed, electricityTarget, electricityMax, electricityAnimated, context.getString(StringValueIds.electricity));
            rect = middleRect;
            pointerX = middlePointerX;
            pointerY = outerPointerY;
        }

        if ((type == EnergyFilter.All && SummaryData.hasObjectiveData(MeterType.hotwater)) || type == EnergyFilter.HotWater) {
            drawObjectiveArc(canvas, rect, pointerX, pointerY, hotWaterConsumed, hotWaterTarget, hotWaterMax, hotWaterAnimated, context.getString(StringValueIds.hotWater));
            // If electricity was skipped, hot water used the outer ring and cold water moves to
            // the middle; otherwise cold water goes to the inner ring. For example, All with only
            // water data draws hot water outside and cold water in the middle.
            if (rect == outerRect) {
                // create space for new Arc drawing
                rect = middleRect;
                pointerX = middlePointerX;
                pointerY = outerPointerY;
            } else {
                rect = innerRect;
                pointerX = innerPointerX;
                pointerY = innerPointerY;
            }
        }

        if ((type == EnergyFilter.All && SummaryData.hasObjectiveData(MeterType.coldwater)) || type == EnergyFilter.ColdWater) {
            // With a single type, this is the only arc and it uses the outer ring.
            drawObjectiveArc(canvas, rect, pointerX, pointerY, coldWaterConsumed, coldWaterTarget, coldWaterMax, coldWaterAnimated, context.getString(StringValueIds.coldWater));
        }

        // Must remain last because drawLabels leaves the canvas translated.
        if (type != EnergyFilter.All) {
            drawLabels(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: a measured size of 300 by 200 with 10-pixel padding on every side gives 280 by
        // 180, so size is 180.
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        size = Math.min(width, height);

        // Geometry depends on size, so it is rebuilt here; this also reloads data and restarts the
        // animation on each measure pass.
        initLayout();

        // Forces a square of side size; the padding subtracted above is not added back.
        setMeasuredDimension(size, size);
    }

    @Override
    public void onSummaryDataChanged() {
        // Reloads values and animates from the values currently shown to the new consumed values.
        loadSummaryData();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Skipped in the layout editor, so the preview never touches SummaryData; otherwise the
        // view registers when its window becomes visible and unregisters when it is hidden.
        if (!isInEditMode()) {
            if (visibility == View.VISIBLE) {
                SummaryData.setListener(this);
            } else {
                SummaryData.removeListener(this);
            }
        }
    }

    public void animateObjectives() {
        // Cancels pending steps first, so two chains never advance the values at once.
        animationHandler.removeMessages(AnimationHandler.PROGRESS_STEP);
        if (electricityAnimated != electricityConsumed || hotWaterAnimated != hotWaterConsumed || coldWaterAnimated != coldWaterConsumed) {
            // When nothing differs, no step is posted, but the view is still redrawn.
            postAnimationStep(25);
        } else {
            invalidate();
        }
    }

    /**
     * The dot and center text colors are set in initLayout, so the layout is rebuilt; background
     * and arc colors are read at draw time.
     */
    public void setContrastMode(boolean contrastMode) {
        this.contrastMode = contrastMode;
        initLayout();
    }

    /**
     * Only redraws and does not reload values, so meters skipped under an earlier single type show
     * what was last loaded for them until the next reload.
     */
    public void setType(EnergyFilter type) {
        this.type = type;
        invalidate();
    }

}
