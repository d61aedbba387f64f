package ch.dalranex.esmartlive.oldui.gui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.DataService;
import ch.dalranex.esmartlive.model.UnitFormatter;
import ch.dalranex.esmartlive.model.listeners.DataChangedListener;
import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTypefaceLoader;

import resources.Drawables;
import resources.Styleables;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Circle showing a temperature. Bound to a temperature node ID to get the current temperature from.
 */
public class TemperatureButton extends View implements DataChangedListener {

    /**
     * Fetched once when the class loads and shared by every instance and by ValueHandler.
     */
    private static final DataService dataService = ESmartLiveApplication.getDataService();
    private final int noValue = -1;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int arcAngle = 35;
    private Rect shortTextBounds = new Rect();
    private Rect textBounds = new Rect();
    private int size = -1;
    private int value;
    ValueHandler handler = new ValueHandler(this);
    /**
     * The constructor always overwrites this with the parsed attribute, or with null when the
     * attribute is absent, so -1 never survives construction.
     */
    private Integer nodeId = -1; // Node ID of the temperature shown
    private Context context;
    private int radius;
    private int strokeWidth;
    private Bitmap icon;
    private DataChangedListener listener = null;
    private UnitFormatter unitFormatter;

    /**
     * Constructor used when inflating from an XML layout.
     *
     * @param context
     *            Context of the view
     * @param attrs
     *            Attributes passed from XML layout
     */
    public TemperatureButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.TemperatureButton);
        // Any negative result collapses to -1. onMeasure replaces it with the real size before
        // anything is drawn.
        size = a.getDimensionPixelOffset(Styleables.TemperatureButton_size, -1);
        if (size < 0) {
            size = -1;
        }
        String nodeIdValue = a.getString(Styleables.TemperatureButton_nodeId);
        if (nodeIdValue == null) {
            nodeId = null;
        } else {
            // A non-numeric nodeId attribute throws NumberFormatException here and inflation
            // fails.
            nodeId = Integer.parseInt(nodeIdValue);
        }
        a.recycle();

        unitFormatter = new UnitFormatter(context);

        // With size still -1, integer division gives strokeWidth 0, radius 0 and text sizes 0
        // until onMeasure runs initPaints again.
        initPaints();
        dataService.addListener(this);
    }

    /**
     * Draw two small wedges at the edge of the circle.
     *
     * @param canvas
     *            The Canvas where the button will be drawn on.
     */
    private void drawEdges(Canvas canvas) {
        ringPaint.setColor(Color.WHITE);
        // Rotates around the centre so the wedges drawn at the bottom end up at the left edge. The
        // rotation at the end of this method undoes it.
        canvas.rotate(90.0f, radius, radius);
        Path edge = new Path();
        edge.setFillType(Path.FillType.EVEN_ODD);
        edge.moveTo(radius + 1, size / 2);
        edge.lineTo(radius, size);
        // Android arc angles run clockwise from the x-axis, so 90° is the bottom point. The two
        // wedges span 35° on either side of it.
        edge.arcTo(new RectF(0f, 0f, size, size), 90f, arcAngle);
        edge.close();
        canvas.drawPath(edge, ringPaint);
        edge.reset();
        edge.setFillType(Path.FillType.EVEN_ODD);
        edge.moveTo(radius - 1, size / 2);
        edge.lineTo(radius - 1, size);
        edge.arcTo(new RectF(0f, 0f, size, size), 90f, -arcAngle);
        edge.close();
        canvas.drawPath(edge, ringPaint);
        // Must undo the rotation, otherwise the icon and text drawn afterwards would be rotated as
        // well.
        canvas.rotate(-90.0f, radius, radius);
    }

    private String formatTemperature(int temp) {
        return unitFormatter.formatUnit(UnitFormatter.UNIT.TEMPERATURE_CELSIUS, UnitFormatter.MODE.TEXT, temp);
    }

    /**
     * Calculate measurements for the view based on current size.
     */
    private void initPaints() {

        setPaintersColor(Color.BLACK);
        // Math.round halves round up, so 21.5 becomes 22. setValue also requests a new layout and
        // a redraw.
        setValue((int) Math.round(dataService.getTemp(nodeId)));

        // Example: size 200 gives strokeWidth 10, radius 100, value text 50 px and unit text 25
        // px.
        strokeWidth = size / 20;
        radius = size / 2;

        textPaint.setTextSize(size / 4);
        textPaint.setTypeface(GothamTypefaceLoader.getStyledTypeface(getContext(),
                GothamTypefaceLoader.GothamStyle.Bold));
        textPaint.setTextAlign(Paint.Align.CENTER);

        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);

        iconPaint.setAntiAlias(true);
        iconPaint.setFilterBitmap(true);
        iconPaint.setDither(true);

        unitPaint.setTextSize(size / 8);
        unitPaint.setTypeface(GothamTypefaceLoader.getStyledTypeface(getContext(),
                GothamTypefaceLoader.GothamStyle.Normal));
        unitPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Set color for the text, unit and stroke painters.
     *
     * @param color
     *            Color to use.
     */
    private void setPaintersColor(int color) {
        textPaint.setColor(color);
        strokePaint.setColor(color);
        unitPaint.setColor(color);
    }

    /**
     * Register listener to data service.
     */
    public synchronized void registerListener() {
        // Idempotent, so attach and visibility callbacks can call it repeatedly without adding the
        // listener twice.
        if (listener != null) {
            return;
        }
        listener = this;
        dataService.addListener(this);
    }

    /**
     * Unregister listener from data service.
     */
    public synchronized void unregisterListener() {
        // Idempotent, and removes exactly the instance stored by registerListener.
        if (listener == null) {
            return;
        }
        dataService.removeListener(listener);
        listener = null;
    }

    /**
     * Get actual value from data service and redraw view.
     */
    public void refreshValue() {
        setValue((int) Math.round(dataService.getTemp(nodeId)));
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerListener();
    }

    @Override
    public void onDataReceived(Integer receivedNodeId, long timestamp) {
        // the domo temperature ID replaces the bound node ID
        if (receivedNodeId != null && receivedNodeId.equals(ESmartLiveApplication.getDataService().getDomoTemperatureId())) {
            // Rebinds to the domo temperature ID only when it differs. The return stops the check
            // below from posting a second message.
            if ((nodeId == null || !nodeId.equals(ESmartLiveApplication.getDataService().getDomoTemperatureId()))) {
                nodeId = ESmartLiveApplication.getDataService().getDomoTemperatureId();
                // The message carries nothing. The handler re-reads nodeId and the temperature
                // when it runs, on the looper of the thread that created it.
                Message msg = new Message();
                handler.sendMessage(msg);
                return;
            }
        }
        // change the value only if nodeID is OK
        if (receivedNodeId != null && receivedNodeId.equals(nodeId)) {
            Message msg = new Message();
            handler.sendMessage(msg);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterListener();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Prepare background and ring
        ringPaint.setColor(Color.WHITE);
        // Example: radius 100 and stroke 10 give a white fill of radius 90.
        canvas.drawCircle(radius, radius, radius - strokeWidth, ringPaint);
        // The stroke is centred at radius 94, so it covers 89 to 99 and stays inside the 100 px
        // bounds.
        canvas.drawCircle(radius, radius, radius - strokeWidth / 2 - 1, strokePaint);
        // Draw edges
        drawEdges(canvas);
        // Prepare icon bitmap if not loaded already
        if (icon == null) {
            // Decoded and scaled only on the first draw. Later size changes keep this bitmap.
            Bitmap raw = BitmapFactory.decodeResource(context.getResources(), Drawables.temperature_icon);
            // Maximum height = 45% of the button height
            double ratio = (double) canvas.getHeight() * 0.45 / raw.getHeight();
            icon = Bitmap
                    .createScaledBitmap(raw, (int) (raw.getWidth() * ratio), (int) (raw.getHeight() * ratio), true);
        }
        // Draw icon
        canvas.drawBitmap(icon, 0f, getHeight() / 2 - icon.getHeight() / 2, iconPaint);
        // Draw text
        String valueText = Integer.toString(value);
        // Moves the origin to the centre. It is then shifted down by a sixth of the text size so
        // the value sits visually centred.
        canvas.translate(radius, radius);
        canvas.translate(0, (textPaint.getTextSize()) / 6);
        textPaint.setTypeface(GothamTypefaceLoader.getStyledTypeface(getContext(),
                GothamTypefaceLoader.GothamStyle.Bold));
        String valueWithUnitFull = valueText
                + unitFormatter.formatUnit(UnitFormatter.UNIT.TEMPERATURE_CELSIUS, UnitFormatter.MODE.SHORT, value);
        textPaint.getTextBounds(valueText, 0, valueText.length(), shortTextBounds);
        textPaint.getTextBounds(valueWithUnitFull, 0, valueWithUnitFull.length(), textBounds);
        canvas.drawText(
                valueText
                        + unitFormatter.formatUnit(UnitFormatter.UNIT.TEMPERATURE_CELSIUS, UnitFormatter.MODE.SHORT,
                                value), (textBounds.width() - shortTextBounds.width()) / 2, 0, textPaint);
        // The long unit text goes one unit-text height below the value.
        canvas.translate(0, unitPaint.getTextSize());
        canvas.drawText(formatTemperature(Integer.parseInt(valueText)), 0, 0, unitPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // Keeps the view square, using the smaller content side after padding.
        size = Math.min(width, height);

        // Paint sizes depend on size, so they are rebuilt on every measure. This also re-reads the
        // temperature.
        initPaints();
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // The data-service listener is held only while the window is visible.
        if (visibility == View.VISIBLE) {
            registerListener();
        } else {
            unregisterListener();
        }
    }

    /**
     * Set the node ID of the temperature this button show and get the value from data service.
     *
     * @param newNodeId
     *            Final updated temperature ID.
     */
    public void setNodeID(Integer newNodeId) {
        // A repeated non-null ID is ignored. Null always passes through and triggers a lookup.
        if (newNodeId != null && newNodeId.equals(nodeId)) {
            return;
        }
        nodeId = newNodeId;
        setValue((int) Math.round(dataService.getTemp(newNodeId)));
    }

    /**
     * Set the current temperature value without looking up the data service.
     *
     * @param value
     *            Final updated temperature value.
     */
    public void setValue(int value) {
        if (this.value == value) {
            return;
        }
        this.value = value;
        // A zero reading is shown as 20. Because 20 is then stored, a later setValue(0) fails the
        // equality check and runs the update again.
        if (this.value == 0) {
            this.value = 20;
        }
        setPaintersColor(Color.BLACK);
        requestLayout();
        invalidate();
    }

    @Override
    public String toString() {
        // Example: node 10 prints as "010(0x0A)". A null node prints "null".
        return String.format(Locale.US, "PowerButton #%1$08x: nID=%2$03d(0x%2$02X)", System.identityHashCode(this),
                nodeId);
    }

    /**
     * Get the node ID this button is associated with.
     *
     * @return Node ID.
     */
    public Integer getNodeID() {
        return nodeId;
    }

    /**
     * Get the current temperature this button is showing.
     *
     * @return Temperature [°C].
     */
    public int getValue() {
        return value;
    }

    /**
     * Handler to update view with new temperature value asynchronously.
     */
    private static class ValueHandler extends Handler {

        /**
         * Weak reference so queued messages do not keep a detached button alive.
         */
        private WeakReference buttonRef;

        ValueHandler(TemperatureButton button) {
            buttonRef = new WeakReference<>(button);
        }

        @Override
        public void handleMessage(Message msg) {
            TemperatureButton button = (TemperatureButton) buttonRef.get();
            if (button != null) {
                button.setValue((int) Math.round(dataService().getTemp(nodeIdOf(button))));
            }
        }

    }

    /**
     * Lets the static ValueHandler read the node ID at the moment the message is handled.
     */
    static Integer nodeIdOf(TemperatureButton button) {
        return button.nodeId;
    }

    static DataService dataService() {
        return dataService;
    }
}
