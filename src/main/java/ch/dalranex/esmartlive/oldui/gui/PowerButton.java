package ch.dalranex.esmartlive.oldui.gui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.res2.R;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.DataService;
import ch.dalranex.esmartlive.model.UnitFormatter;
import ch.dalranex.esmartlive.model.listeners.DataChangedListener;
import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTypefaceLoader;
import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTypefaceLoader.GothamStyle;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Round gauge showing a node's power in watts or flow rate in litres as an animated number, with a
 * rotating marker for watts or a fill level for litres. It re-reads the value from DataService
 * whenever a matching data event arrives.
 */
public class PowerButton extends View implements DataChangedListener {

    public static enum Unit {
        Watts, Litres
    }

    /**
     * What 1 re-reads the value for the current unit and what 2 runs one animation step. Messages
     * that arrive after the button has been collected are dropped.
     */
    static private class UiHandler extends Handler {
        // Use weak reference to avoid memory leak
        WeakReference buttonRef;

        UiHandler(PowerButton button) {
            buttonRef = new WeakReference<>(button);
        }

        @Override
        public void handleMessage(Message msg) {
            PowerButton button = (PowerButton) buttonRef.get();
            if (button == null)
                return;
            // These literals must stay equal to UPDATE_DATA_EVENT and UPDATE_ANIM_EVENT.
            if (msg.what == 1) {
                button.setValue(button.unit.equals(Unit.Watts)
                        ? button.dataService.getPower(button.nodeId,
                            button.secondaryAddress)
                        : button.dataService.getFlowRate(button.nodeId,
                            button.secondaryAddress));
            } else if (msg.what == 2) {
                button.stepTowardsValue();
            }
        }
    }

    /**
     * Milliseconds between animation steps; stepTowardsValue lowers it to 5 when the remaining
     * distance exceeds 5000.
     */
    private static final int UPDATE_ANIM_DELAY = 10;
    private static final int UPDATE_DATA_EVENT = 1;
    private static final int UPDATE_ANIM_EVENT = 2;

    protected final Paint unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final int emptyValue = -1;

    /**
     * The border/outline of the indicator
     */
    private final Paint ringPaint;

    /**
     * The painter for the watt/litre value itself
     */
    private final Paint valuePaint;

    /**
     * The painter for the graphical indicator
     */
    private final Paint arcPaint;

    /**
     * The 'outer' size of the PowerButton (=width, =height)
     */
    protected int size = -1;

    /**
     * Width of outer ring in pixels
     */
    private int strokeWidth;

    /**
     * The encapsulating UI handler
     */
    UiHandler handler;

    /**
     * The node key pointing to the node this button represents
     */
    private Integer nodeId;

    private long secondaryAddress;

    /**
     * The unit of the displayed value
     */
    private Unit unit;

    /**
     * The radius of the button, half of its size
     */
    private int radius;

    /**
     * Unit formatter for the unit text
     */
    private UnitFormatter unitFormatter;

    /**
     * API handle
     */
    private final DataService dataService;

    /**
     * Listener for data changes
     */
    private DataChangedListener listener = null;

    /**
     * Colors to symbolize consumption intensity.
     */
    private final int colorLow;
    private final int colorMid;
    private final int colorHigh;

    /**
     * The target value; currentValue is the value displayed while animating
     * towards it
     */
    private int value;
    /**
     * onDraw always renders currentValue, which walks toward value in steps.
     */
    private int currentValue;
    private int arcHeight;

    /**
     * The value which corresponds to a full circle of the indicator, set by
     * {@link #updateScale()}
     */
    private float maxValue = 2501f;

    /**
     * A missing nodeId attribute leaves nodeId null. The button then accepts every data event and
     * uses the default scale. A non-numeric nodeId attribute throws NumberFormatException.
     */
    public PowerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dataService = ESmartLiveApplication.getDataService();
        unit = Unit.Watts;
        nodeId = -1;
        secondaryAddress = 0;

        this.handler = new UiHandler(this);

        TypedArray a = context
                .obtainStyledAttributes(attrs, R.StyleableIndexIds.PowerButton);

        // configurable size
        this.size = a.getDimensionPixelOffset(
                R.StyleableIndexIds.PowerButton_size, -1);
        String nodeIdStr = a.getString(R.StyleableIndexIds.PowerButton_nodeId);
        if (nodeIdStr == null) {
            this.nodeId = null;
        } else {
            this.nodeId = Integer.parseInt(nodeIdStr);
        }
        this.secondaryAddress = 0;

        // compute possible value
        updateScale();

        // Any negative size is normalised to -1; onMeasure replaces size anyway.
        if (this.size < 0) {
            this.size = -1;
        }
        // The attribute array must not be read after recycle.
        a.recycle();

        // Specify the colors projected
        this.colorLow = Color.GREEN;
        this.colorMid = ContextCompat.getColor(getContext(), R.RawResIds.power_indicator_mid);
        this.colorHigh = Color.RED;
        // Unit formatter
        this.unitFormatter = new UnitFormatter(context);

        // init the painters etc., value set here too
        initPaints();

        // enable a listener
        dataService.addListener(this);
    }

    /**
     * Draws the circle filled up to the level of the current value
     */
    private void drawFillCircle(Canvas canvas) {
        canvas.getClipBounds();

        Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // draw the water color circle
        circlePaint.setColor(0xFF02AAFF);
        // Inset by strokeWidth on every side so the fill stays inside the ring.
        RectF ovalRect = new RectF(strokeWidth, strokeWidth, size - strokeWidth,
                size - strokeWidth);
        // Example: 15 of a 30 litre scale gives 0.5.
        float filledUp = (float) currentValue / (float) maxValue;
        if (currentValue >= maxValue) {
            // fill the whole circle
            filledUp = 1f;
        }
        // clip the canvas to the water level according to the current value
        canvas.save();
        // The clip top is strokeWidth + (1 - filledUp) * (size - 2 * strokeWidth). With size 200,
        // stroke 10 and filledUp 0.5 the top is 100, so only the lower half of the oval shows.
        canvas.clipRect(strokeWidth, ((1 - filledUp) * (size - strokeWidth * 2))
                        + strokeWidth, size - strokeWidth, size - strokeWidth);
        // visualize the water by drawing it into the color circle
        canvas.drawOval(ovalRect, circlePaint);
        canvas.restore();
    }

    private void drawIndicator(Canvas canvas) {
        float degrees;
        double intensity;

        // The absolute value gives negative readings an angle too; the angle is capped at one full
        // turn.
        if (Math.abs(currentValue) >= maxValue) {
            // prevent overflow
            degrees = 1.0f;
        } else {
            degrees = Math.abs(currentValue) / (float) maxValue;
        }
        // get the intensity of the value in context of the whole circle
        intensity = degrees;

        // Below a third of the scale is green, below two thirds is the mid colour, else red.
        // Example: 1000 of 2501 is about 0.40, so mid.
        if (intensity < 0.33) {
            // low intensity
            arcPaint.setColor(colorLow);
        } else if (intensity < 0.66) {
            // mid intensity
            arcPaint.setColor(colorMid);
        } else {
            // high intensity
            arcPaint.setColor(colorHigh);
        }

        // The canvas turns about the centre so the marker, drawn at the bottom (90 degrees),
        // points at the value. The matching rotate at the end must stay, or later drawing comes
        // out rotated.
        degrees = degrees * 360f;
        canvas.rotate(degrees, this.radius, this.radius);

        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);

        // The marker is two filled wedges. Each runs from arcHeight above the bottom edge to the
        // bottom centre, then 15 degrees along the outer circle, one wedge to each side.
        path.moveTo(this.radius + 1, this.size - arcHeight);
        path.lineTo(this.radius, this.size);
        path.arcTo(new RectF(0, 0, this.size, this.size), 90, 15);
        path.close();
        canvas.drawPath(path, arcPaint);

        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);

        path.moveTo(this.radius - 1, this.size - arcHeight);
        path.lineTo(this.radius, this.size);
        path.arcTo(new RectF(0, 0, this.size, this.size), 90, -15);
        path.close();
        canvas.drawPath(path, arcPaint);

        canvas.rotate(-degrees, this.radius, this.radius);
    }

    /**
     * Animates the number of watts or litres towards the target value with a
     * step size depending on the remaining distance.
     */
    private void stepTowardsValue() {
        // Step size depends on the remaining distance: above 5000 it is 100 every 5 ms, above 1000
        // it is 50, above 100 it is 20, above 50 it is 10, else 1. Example: from 0 to 60 the first
        // step is 10, then steps of 1.
        if (currentValue != value) {
            int step;
            int delay = UPDATE_ANIM_DELAY;
            Message msg = new Message();
            msg.what = UPDATE_ANIM_EVENT;

            // This is the distance between magnitudes, so a sign change such as 100 to -100 counts
            // as 0 and snaps at once.
            int limit = Math.abs(Math.abs(value) - Math.abs(currentValue));
            // calculate stepSize
            step = 100;
            // try defining an adaptive step size
            if (limit > 5000) {
                delay = 5;
                // prevent any step size from going overboard
                step = 100;
            } else if (limit > 1000) {
                step = 50;
            } else if (limit > 100) {
                step = 20;
            } else if (limit > 50) {
                step = 10;
            } else {
                // hairy step size at lower values
                step = 1;
            }

            // When less than one step remains, the value snaps to the target instead of
            // overshooting it.
            if (limit < step) {
                // large enough step size
                currentValue = value;
            } else {
                if (currentValue < value) {
                    currentValue = currentValue + step;
                } else {
                    currentValue = currentValue - step;
                }
            }

            // The next step is queued only while the target is unreached. Each step sends a fresh
            // Message because a sent Message cannot be reused.
            if (currentValue != value) {
                handler.sendMessageDelayed(msg, delay);
            }

            // update the whole part looks
            requestLayout();
            invalidate();
        }
    }

    /**
     * Method which formats the given {@link Unit} with the given
     * {@link UnitFormatter.MODE mode} and amount.
     *
     * @param unit  the {@link Unit unit} which shall be formatted
     * @param mode  the {@link UnitFormatter.MODE mode} for formatting
     * @param value the value for formatting
     * @return the formatted text
     */
    private String formatUnitText(Unit unit, UnitFormatter.MODE mode, int value) {
        String text = "";
        switch (unit) {
            case Litres:
                // fallback text for the layout editor preview
                if (isInEditMode()) {
                    // Values of 2 and up are plural; 0, 1 and negatives are singular.
                    text = value >= 2 ? "Liters/minute"
                            : "Liter/minute";
                } else {
                    // actual localized string
                    text = unitFormatter.formatUnit(UnitFormatter.UNIT.FLOW_LITER_PER_MINUTE,
                            mode, value);
                }
                break;
            case Watts:
                // Same for watts
                if (isInEditMode()) {
                    text = value >= 2 ? "Watts" : "Watt";
                } else {
                    // actual localized string
                    text = unitFormatter.formatUnit(UnitFormatter.UNIT.POWER_WATT, mode,
                            value);
                }
                break;
        }
        return text;
    }

    /**
     * Initializes the painters with a default black color and updates the paint
     * sizes and values
     */
    private void initPaints() {
        // This runs from the constructor and on every measure. The colour is set from the value before
        // setValue, which changes it only when the value differs.
        setPaintersColor(value == 0 ? Color.GRAY : Color.BLACK);

        setValue(unit.equals(Unit.Watts) ? dataService.getPower(nodeId,
                secondaryAddress) : dataService.getFlowRate(nodeId,
                secondaryAddress));

        // Example for size 200: stroke 10, radius 100, arc height 50, value text 50 px, unit text
        // 25 px.
        this.strokeWidth = size / 20;
        this.radius = size / 2;
        this.arcHeight = size / 4;

        // watt/litre value itself
        this.valuePaint.setTextSize(size / 4);
        this.valuePaint.setTypeface(GothamTypefaceLoader.getStyledTypeface(
                getContext(), GothamStyle.Bold));
        this.valuePaint.setTextAlign(Paint.Align.CENTER);
        // ring size and color
        this.ringPaint.setStrokeWidth(strokeWidth);
        this.ringPaint.setStyle(Paint.Style.STROKE);
        // unit (W / l/min ) text size
        this.unitPaint.setTextSize(size / 8);
        this.unitPaint.setTypeface(GothamTypefaceLoader.getStyledTypeface(
                getContext(), GothamStyle.Normal));
        this.unitPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Sets the {@link #maxValue} according to the {@link #nodeId} and
     * {@link #unit} described.
     */
    private void updateScale() {
        // The scale restarts from its default on each call: 2501 for watts or unbound, 30 for
        // litres. It only grows to fit a larger target, so it shrinks back once the value drops.
        if (nodeId == null) {
            // total up
            maxValue = 2501f;
        } else {
            if (unit.equals(Unit.Watts)) {
                maxValue = 2501f;
            } else if (unit.equals(Unit.Litres)) {
                maxValue = 30f;
            }
        }
        if (Math.abs(value) > maxValue) {
            maxValue = Math.abs(value);
        }
        // A displayed value larger in magnitude than the scale is set to the scale's top, keeping
        // its sign, before animating on.
        if (Math.abs(currentValue) > maxValue) {
            currentValue = currentValue < 0 ? -(int) maxValue : (int) maxValue;
        }
    }

    /**
     * Sets the given color to the {@link #valuePaint}, {@link #unitPaint} and
     * {@link #ringPaint}.
     *
     * @param color the color to be applied
     */
    private void setPaintersColor(int color) {
        this.valuePaint.setColor(color);
        this.ringPaint.setColor(color);
        this.unitPaint.setColor(color);
    }

    /**
     * Registers this button as data listener
     */
    public synchronized void registerListener() {
        if (listener != null) {
            return;
        }
        this.listener = this;
        dataService.addListener(this);
    }

    /**
     * Removes this button as data listener
     */
    public synchronized void unregisterListener() {
        if (listener == null) {
            return;
        }
        dataService.removeListener(this.listener);
        this.listener = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // register to be a data listener
        registerListener();
    }

    @Override
    public void onDataReceived(Integer id, long secondaryAddress) {
        if ((id.equals(this.nodeId) && this.secondaryAddress == secondaryAddress)
                || this.nodeId == null || id.intValue() < 0) {
            Message msg = new Message();
            msg.what = UPDATE_DATA_EVENT;
            handler.removeMessages(UPDATE_DATA_EVENT);
            handler.sendMessage(msg);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // unregister from being a data listener
        this.unregisterListener();
    }

    /**
     * Drawing order matters: white disc, litre fill, ring, indicator, then text. Each layer paints
     * over the earlier ones.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // white background for the border
        arcPaint.setColor(Color.WHITE);
        canvas.drawCircle(radius, radius, radius - strokeWidth, arcPaint);

        // draw a fill level if the unit is litres and not watts
        if (this.unit == Unit.Litres) {
            // create a filled circle
            this.drawFillCircle(canvas);
        }

        // paint the border one
        canvas.drawCircle(radius, radius, radius - strokeWidth / 2 - 1,
                this.ringPaint);

        // only display the indicator for non-zero watt values
        if (currentValue != 0 && this.unit != Unit.Litres) {
            drawIndicator(canvas);
        }

        String valueText;
        valueText = Integer.toString(currentValue);

        // Text is drawn relative to the centre. The value baseline sits a sixth of its text size
        // lower, and the unit line sits one unit text size below that.
        canvas.translate(radius, radius);
        canvas.translate(0, valuePaint.getTextSize() / 6);
        // chose typeface
        valuePaint.setTypeface(GothamTypefaceLoader.getStyledTypeface(
                getContext(), GothamStyle.Bold));
        // the actual value centered
        canvas.drawText(valueText, 0, 0, valuePaint);

        canvas.translate(0, unitPaint.getTextSize());
        // Parsing the drawn text yields currentValue, which picks the singular or plural unit.
        valueText = formatUnitText(this.unit, UnitFormatter.MODE.LONG,
                Integer.parseInt(valueText));
        // start drawing unit text centered in line
        unitPaint.setTypeface(GothamTypefaceLoader.getStyledTypeface(
                getContext(), GothamStyle.Normal));
        // unit value centered
        canvas.drawText(valueText, 0, 0, unitPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The button is square on the smaller padded side. Paint sizes are recomputed from it on
        // each measure.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // measurements for using this as a square button
        size = Math.min(getMeasuredWidth() - getPaddingLeft()
                - getPaddingRight(), getMeasuredHeight() - getPaddingTop()
                - getPaddingBottom());
        // update paint size
        initPaints();
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // The button listens only while its window is visible.
        if (visibility == VISIBLE) {
            registerListener();
        } else {
            unregisterListener();
        }
    }

    //
    // ====================== public methods ======================================
    //

    /**
     * Receives the current power or flow rate according to the bound node and
     * updates the displayed value. Equal values will not reset the current
     * animation.
     */
    public void refreshValue() {
        setValue(unit.equals(Unit.Watts) ? dataService.getPower(nodeId,
                secondaryAddress) : dataService.getFlowRate(nodeId,
                secondaryAddress));
        invalidate();
    }

    /**
     * Binds a node to the button
     *
     * @param nodeId          the node's id
     * @param secondaryAddress the secondary address
     */
    public void bindNode(Integer nodeId, long secondaryAddress) {
        // The scale is recomputed for the new binding before its value is read. An unchanged value
        // does not restart the animation.
        this.nodeId = nodeId;
        this.secondaryAddress = secondaryAddress;
        this.updateScale();
        setValue(unit.equals(Unit.Watts) ? dataService.getPower(this.nodeId,
                this.secondaryAddress) : dataService.getFlowRate(this.nodeId,
                this.secondaryAddress));
    }

    /**
     * Sets the unit for formatting. Aborts any currently running animation to
     * prevent mixing values
     *
     * @param unit the unit to be set
     */
    public void setUnit(Unit unit) {
        // Pending animation steps are dropped, but the value is not re-read here. The display
        // changes only on the next data event, refreshValue or bindNode.
        if (unit.equals(this.unit)) {
            // no change, no damage
            return;
        }
        handler.removeMessages(UPDATE_ANIM_EVENT);
        this.unit = unit;
        this.updateScale();
    }

    /**
     * Sets the values and only starts a new animation if the value differs from
     * the previous one
     *
     * @param value the new value to be set
     */
    public void setValue(int value) {
        if (this.value == value) {
            return;
        }
        this.value = value;
        // Zero greys the text and ring; any other value makes them black.
        if (value == 0) {
            setPaintersColor(Color.GRAY);
        } else {
            setPaintersColor(Color.BLACK);
        }
        updateScale();
        handler.removeMessages(UPDATE_ANIM_EVENT);
        // start displaying the animation towards the value
        stepTowardsValue();
    }

    @Override
    public String toString() {
        // The identity hash prints as 8 hex digits, and node id and secondary address print in
        // decimal and hex. A null node id prints as "null".
        return String
                .format(Locale.US,
                        "PowerButton #%1$08x: nID=%2$03d(0x%2$02X secondaryAddr=%3$03d(0x%3$02X)",
                        System.identityHashCode(this), this.nodeId, this.secondaryAddress);
    }

    //
    // ====================== getters ======================================
    //

    public Integer getNodeID() {
        return nodeId;
    }

    public long getSecondaryAddress() {
        return secondaryAddress;
    }

    public Unit getUnit() {
        return unit;
    }

    public int getValue() {
        return value;
    }

}
