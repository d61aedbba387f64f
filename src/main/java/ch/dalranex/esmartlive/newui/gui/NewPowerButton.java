/*
 * Draws a square, round gauge for a meter's power in watts or flow rate in litres, with values
 * read from the application's DataService. When the service reports data for the matching node id
 * and secondary address, for any node while this view has no node id, or for a negative id, a
 * handler message reloads the value. setValue then rescales with clampValueRange and starts
 * animateValue, which steps displayValue toward the value using delayed handler messages and
 * invalidates the view on each step. onDraw paints a white disc, an optional background bitmap, a
 * fill level for litres or a coloured needle for watts, and then the number and its unit. Every
 * drawing dimension comes from size in updatePaints, which runs again in onMeasure.
 */
package ch.dalranex.esmartlive.newui.gui;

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
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.DataService;
import ch.dalranex.esmartlive.model.Meter;
import ch.dalranex.esmartlive.model.UnitFormatter;
import ch.dalranex.esmartlive.model.listeners.DataChangedListener;
import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTypefaceLoader;

import app.res2.RawResIds;
import app.res2.ResourceIdsB;
import app.res2.StyleableIndexIds;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Custom View that represents the power output or the flow rate of a meter.
 *
 */
public class NewPowerButton extends View implements DataChangedListener {

	/**
	 * Shared by every instance, decoded from resources on first use in getBackgroundImage and then
	 * kept for reuse.
	 */
	private static Bitmap negativeMeterBackground;

	private static Bitmap meterBackground;

	private static Bitmap defaultBackground;
	
	/**
	 * Chooses the data service getter, the default scale, and whether a needle (Watts) or a fill
	 * level (Litres) is drawn.
	 */
	public enum PowerUnit {
		Watts,
		Litres
	}
	
	/**
	 * Marks an unset size; the attribute constructor also falls back to it for negative sizes.
	 */
	private final int noValue = -1;
	protected int size = noValue;
	private int value;
	private int displayValue;
	/**
	 * Null when the layout gives no nodeId attribute; null selects the watts scale and makes
	 * onDataReceived react to every node.
	 */
	private Integer nodeId = -1;
	private long secondaryAddress = 0;
	private int symbolResId;
	/**
	 * Default full scale of 2501; clampValueRange resets it for the unit and widens it to the
	 * magnitude of a larger value.
	 */
	private float maxValue = 2500 + 1;
	private final Paint valuePaint;
	private final Paint ringPaint;
	private final Paint arcPaint;
	protected final Paint unitPaint;
	private PowerUnit unit = PowerUnit.Watts;
	private int strokeWidth;
	private int indicatorLength;
	private int center;
	private boolean compact;
	private Drawable symbol;
	
	/**
	 * Built with the no-argument Handler constructor, so it uses the looper of the constructing
	 * thread, normally the UI thread.
	 */
	UpdateHandler handler = new UpdateHandler(this);
	/**
	 * Non-null only while registered through registerListener, which keeps repeated register and
	 * unregister calls from acting twice.
	 */
	private DataChangedListener dataListener = null;
	private final DataService dataService;
	private final int lowColor;
	private final int midColor;
	private final int highColor;
	private UnitFormatter unitFormatter;

	/** Message 1 reloads the value from the data service, message 2 advances the animation. */
	private static class UpdateHandler extends Handler {
		/**
		 * Holds the view weakly so queued messages do not keep it reachable; if it has been
		 * collected, handleMessage just returns.
		 */
		WeakReference reference;
		UpdateHandler(NewPowerButton button) {
			reference = new WeakReference(button);
		}
		
		@Override
		public void handleMessage(Message msg) {
			NewPowerButton button = (NewPowerButton) reference.get();
			if (button == null){
				return;
			}
			switch (msg.what) {
			case 1:
				// setValue returns early for an unchanged value, so a repeated report does not
				// restart the animation.
				button.setValue(button.unit.equals(PowerUnit.Watts)? button.dataService.getPower(button.nodeId, button.secondaryAddress): button.dataService.getFlowRate(button.nodeId, button.secondaryAddress));
				break;
			case 2:
				button.animateValue();
			default:
				break;
			}
		}
	};
	
	/**
	 * Picks the bitmap from node and sign. Example: nodeId 5, secondaryAddress 0, value -300 gives
	 * the negative meter bitmap; nodeId 7 gives none; any other node with value 0 or more also
	 * gives none.
	 */
	private Bitmap getBackgroundImage() {
		Bitmap background = null;
		Meter meter = null;
		if (nodeId != null) {
			meter = ESmartLiveApplication.getMeterTools().getMeterById(nodeId,
					secondaryAddress);
		}
		// Meter ids match for node 5 or 6 at secondary address 0, or for a meter whose type id is
		// 5.
		if (nodeId != null
				&& ((nodeId == 5 && secondaryAddress == 0)
				|| (nodeId == 6 && secondaryAddress == 0)
				|| (meter != null && meter.getTypeId() != null && meter.getTypeId().intValue() == 5))) {
			if (value < 0) {
				if (negativeMeterBackground == null) {
					negativeMeterBackground = BitmapFactory.decodeResource(
							getResources(), ResourceIdsB.power_meter_negative_background);
				}
				background = negativeMeterBackground;
			} else {
				if (meterBackground == null) {
					meterBackground = BitmapFactory.decodeResource(
							getResources(), ResourceIdsB.power_meter_background);
				}
				background = meterBackground;
			}
		} else if (nodeId != null
				&& (nodeId == 7 || nodeId == 9)) {
			// these node types get no background
		} else {
			if (value < 0) {
				if (defaultBackground == null) {
					defaultBackground = BitmapFactory
							.decodeResource(getResources(),
									ResourceIdsB.power_negative_background);
				}
				background = defaultBackground;
			}
		}
		return background;
	}
	
	private void drawBackground(Canvas canvas) {
		Bitmap background = getBackgroundImage();
		if (background != null) {
			// Stretches the whole bitmap into the square inset by one pixel from each edge.
			canvas.drawBitmap(background, new Rect(0, 0, background.getWidth(),
					background.getHeight()), new Rect(1, 1, size - 1, size - 1),
					null);
		}
	}

	/**
	 * Fills the inner oval from the bottom up. Example: size 350, strokeWidth 10, displayValue 15,
	 * maxValue 30 gives percent 0.5 and a clip top of 10 + 330 * 0.5 = 175, so the lower half is
	 * filled; a negative displayValue pushes the top below the oval and nothing is filled.
	 */
	private void drawProgressFill(Canvas canvas) {
		canvas.getClipBounds();
		// fill level
		Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bgPaint.setColor(0xFF02AAFF);
		RectF oval = new RectF(strokeWidth, strokeWidth, size - strokeWidth, size - strokeWidth);
		float percent = displayValue >= maxValue ? 1.0f : displayValue / maxValue;
		// The clip sits between save and restore so the ring and text drawn later are not cut off.
		canvas.save();
		canvas.clipRect(strokeWidth, strokeWidth + (size - strokeWidth * 2) * (1.0f - percent), size - strokeWidth, size - strokeWidth);
		canvas.drawOval(oval, bgPaint);
		canvas.restore();
	}

	
	/**
	 * Rotates the canvas by the displayed fraction of a full turn, with angle 0 pointing straight
	 * down. Example: maxValue 2501 and displayValue 1250 give percent near 0.4998, an angle near
	 * 180 degrees and the middle colour; a negative value turns by its magnitude.
	 */
	private void drawNeedle(Canvas canvas) {
		float percent;
		if (Math.abs(displayValue) >= maxValue) {
			percent = 1.0f;
		} else {
			percent = Math.abs(displayValue) / maxValue;
		}
		float angle = 360.0f * percent;
		if (percent < 0.33) {
			arcPaint.setColor(lowColor);
		} else if (percent < 0.66) {
			arcPaint.setColor(midColor);
		} else {
			arcPaint.setColor(highColor);
		}
				
		canvas.rotate(angle, center, center);
		// Each half is a thin wedge from a point indicatorLength above the bottom to the bottom
		// edge, closed along 15 degrees of the outer circle; the second half mirrors the first.
		Path needle = new Path();
		needle.setFillType(Path.FillType.EVEN_ODD);
		needle.moveTo(center + 1, size - indicatorLength);
		needle.lineTo(center, size);
		needle.arcTo(new RectF(0, 0, size, size), 90, 15);
		needle.close();
		canvas.drawPath(needle, arcPaint);
		needle.reset();
		needle.setFillType(Path.FillType.EVEN_ODD);
	    needle.moveTo(center - 1, size - indicatorLength);
	    needle.lineTo(center, size);
	    needle.arcTo(new RectF(0, 0, size, size), 90, -15);
	    needle.close();
	    canvas.drawPath(needle, arcPaint);
		// The reverse rotation leaves the canvas upright for the text drawn afterwards.
		canvas.rotate(-angle, center, center);
	}
	
	/**
	 * Fits the symbol in the upper half, keeping its aspect ratio. Example: size 300 gives margin
	 * 60 and height 90; a 2:1 symbol is 180 wide, so its bounds are 60, 60, 240, 150.
	 */
	private void drawSymbol(Canvas canvas, Drawable sym) {
		if (sym == null) return;
		int margin = size / 5;
		int maxHeight = (size / 2) - margin;
		float imgRatio = (float) sym.getIntrinsicWidth() / (float) sym.getIntrinsicHeight();
		float symHeight = maxHeight;
		float symWidth = symHeight * imgRatio;
		int ls = (int) ((size - symWidth) / 2.0f);
		int rs = (int) (ls + symWidth);
		int ts = margin;
		int bs = margin + maxHeight;
		sym.setBounds(ls, ts, rs, bs);
		sym.draw(canvas);
	}

	/** Moves the displayed value a step towards the real value, larger steps for larger differences. */
	private void animateValue() {
		if(this.displayValue != this.value){
			// Compares magnitudes, so value -200 against displayValue 200 gives 0 and jumps
			// straight to the value. Steps are 100 above 5000, 50 above 1000, 20 above 100, 10
			// above 50, otherwise 1; value 3000 from 0 takes 60 steps of 50.
			int absDiff = Math.abs(Math.abs(value) - Math.abs(displayValue));
			int step = 100;
			if (absDiff <= 5000) {
				if (absDiff > 1000 ) {
					step = 50;
				} else if (absDiff > 100 ) {
					step = 20;
				} else if (absDiff > 50) {
					step = 10;
				} else {
					step = 1;
				}
			}
			if (absDiff < step){
				displayValue = value;
			} else {
				if (displayValue < value){
					displayValue += step;
				} else {
					displayValue -= step;
				}
			}
			// Dropping the pending step keeps a single animation chain running when setValue is
			// called mid-animation.
			handler.removeMessages(2);
			Message timedMsg = new Message();
			timedMsg.what = 2;
			// Large gaps also tick faster, 5 ms instead of 10 ms.
			int delay = absDiff > 5000 ? 5 : 10;
			if (displayValue != value){
				handler.sendMessageDelayed(timedMsg, delay);
			}
			requestLayout();
			invalidate();

		}
	}
	
	/**
	 * In the layout editor the unit formatter is bypassed for fixed English text, singular below
	 * 2; otherwise the unit kind, mode and value go to unitFormatter.
	 */
	private String formatUnitText(PowerUnit powerUnit, UnitFormatter.MODE displayMode, int value){
		String unitText = "";
		switch (powerUnit) {
		case Litres:
			if(isInEditMode()){
				unitText = value >= 2 ? "Liters/minute" : "Liter/minute";
			} else {
				unitText = unitFormatter.formatUnit(UnitFormatter.UNIT.FLOW_LITER_PER_MINUTE, displayMode, value);
			}
			break;
		case Watts:
			if(isInEditMode()){
				unitText = value >= 2 ? "Watts" : "Watt";
			} else {
				unitText = unitFormatter.formatUnit(UnitFormatter.UNIT.POWER_WATT, displayMode, value);
			}
			break;
		}
		return unitText;
	}

	/**
	 * Derives geometry from size. Example: size 350 gives strokeWidth 10, center 175,
	 * indicatorLength 87 capped to 85, and text sizes 87 and 43, or 70 and 38 when compact. Before
	 * measuring size is -1, so these are 0 until onMeasure.
	 */
	private void updatePaints(){
		
		setPaintersColor(value == 0 ? Color.GRAY : 0xFF000000);
		
		// refresh the value
		if(!isInEditMode()){
			setValue((unit.equals(PowerUnit.Watts)) ? dataService.getPower(nodeId, secondaryAddress): dataService.getFlowRate(nodeId, secondaryAddress));
		} else {
			// The layout editor has no data service, so a fixed sample value is shown.
			setValue(33);
		}
		
		strokeWidth = size / 35;
		center = size / 2;
		indicatorLength = size / 4;
		if (indicatorLength >= 85) {
			indicatorLength = 85; 
		}
		
		ringPaint.setStrokeWidth(strokeWidth);
		ringPaint.setStyle(Paint.Style.STROKE);
		valuePaint.setTypeface(GothamTypefaceLoader.getStyledTypeface(getContext(), GothamTypefaceLoader.GothamStyle.Bold));
		valuePaint.setTextAlign(Paint.Align.CENTER);

		unitPaint.setTypeface(GothamTypefaceLoader.getStyledTypeface(getContext(), GothamTypefaceLoader.GothamStyle.Normal));
		unitPaint.setTextAlign(Paint.Align.CENTER);
		if(compact){
			valuePaint.setTextSize(size / 5);
			unitPaint.setTextSize(size / 9);
		} else {
			valuePaint.setTextSize(size / 4);
			unitPaint.setTextSize(size / 8);
		}
	}
	
	private void setPaintersColor(int color) {
		valuePaint.setColor(color);
		ringPaint.setColor(color);
		unitPaint.setColor(color);
	}
	
	/**
	 * Resets the scale to 2501 for watts or a null node and 30 for litres, then widens it to the
	 * value's magnitude. Example: litres with value 45 gives maxValue 45, and a displayValue of
	 * -60 is pulled to -45, keeping its sign.
	 */
	private void clampValueRange()
	{
		if (nodeId == null) {
			maxValue = 2500 + 1;
		} else if (this.unit.equals(PowerUnit.Watts)) {
			maxValue = 2500 + 1;
		} else if (this.unit.equals(PowerUnit.Litres)) {
			maxValue = 30;
		}
		if (Math.abs(value) > maxValue) {
			maxValue = (float) Math.abs(value);
		}
		if (Math.abs(displayValue) > maxValue) {
			displayValue = displayValue < 0 ? -(int) maxValue : (int) maxValue;
		}
	}
	
	/**
	 * Synchronized and returns at once if already registered; in the layout editor it only records
	 * the registration.
	 */
	public synchronized void registerListener(){
		if (this.dataListener != null) return;
		dataListener = this;
		if(!isInEditMode()) {
			dataService.addListener(dataListener);
		}
	}

	/**
	 * Reads size, compact and a numeric nodeId string from the PowerButton attributes; a missing
	 * nodeId leaves it null and a non-numeric one makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public NewPowerButton(final Context context, AttributeSet attrs) {
		super(context, attrs);
		unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		
		if(!isInEditMode()) {
			dataService = ESmartLiveApplication.getDataService();
		} else {
			dataService = null;
		}
		
		TypedArray al = context.obtainStyledAttributes(attrs, StyleableIndexIds.PowerButton);
		size = al.getDimensionPixelOffset(StyleableIndexIds.PowerButton_size, noValue);
		compact = al.getBoolean(StyleableIndexIds.PowerButton_compact,
				false);
		String nodeId_string = al.getString(StyleableIndexIds.PowerButton_nodeId);
		
		if (nodeId_string == null) {
			this.nodeId = null;
		} else {
			this.nodeId = Integer.parseInt(nodeId_string);
		}
		this.secondaryAddress = 0;
		clampValueRange();
		if (size < 0) size = noValue;
		// The TypedArray is recycled only after every attribute has been read.
		al.recycle();
		
		lowColor = ContextCompat.getColor(getContext(), RawResIds.power_low);
		midColor = ContextCompat.getColor(getContext(), RawResIds.power_medium);
		highColor = ContextCompat.getColor(getContext(), RawResIds.power_high);

		unitFormatter = new UnitFormatter(context);

		updatePaints();
		
		if(!isInEditMode()){
			dataService.addListener(this);
		}
	}
	
	/**
	 * For creation from code: there is no layout-editor branch, so the data service is always
	 * fetched and used.
	 */
	public NewPowerButton(Context context, Integer nodeId, int size, boolean compact){
		super(context);
		unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dataService = ESmartLiveApplication.getDataService();
		
		this.nodeId = nodeId;
		this.secondaryAddress = 0;
		this.size = size;
		this.compact = compact;
		lowColor = ContextCompat.getColor(getContext(), RawResIds.power_low);
		midColor = ContextCompat.getColor(getContext(), RawResIds.power_medium);
		highColor = ContextCompat.getColor(getContext(), RawResIds.power_high);

		unitFormatter = new UnitFormatter(context);

		updatePaints();

		dataService.addListener(this);
	}

	public Integer getNodeID() {
		return this.nodeId;
	}
	
	public long getSecondaryAddress() {
		return this.secondaryAddress;
	}
	
	public PowerUnit getUnit() {
		return this.unit;
	}
	
	public int getValue() {
		return this.value;
	}
		
	@Override
	public void onDataReceived(Integer nodeId, long secondaryAddress) {
		if ((nodeId.equals(this.nodeId) && this.secondaryAddress == secondaryAddress)
				|| this.nodeId == null || nodeId < 0) {
			Message timedMsg = new Message();
			timedMsg.what = 1;
			handler.removeMessages(1);
			handler.sendMessage(timedMsg);
		}
	}

	@Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerListener();
    }
	
    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterListener();
    }
    
    /** Draw the text and needle. */
    @Override
    protected void onDraw(Canvas canvas) {

		arcPaint.setColor(0xFFFFFFFF);
		canvas.drawCircle(center, center, center - strokeWidth, arcPaint);

		drawBackground(canvas);

		if (unit == PowerUnit.Litres) {
			drawProgressFill(canvas);
		}

		canvas.drawCircle(center, center, center - strokeWidth / 2 - 1, ringPaint);


		// Draw the needle.
		if (displayValue != 0  && unit != PowerUnit.Litres) {
			drawNeedle(canvas);
		}

		// Litres keep their sign; watts show the magnitude, with the sign shown by the background
		// bitmap.
		int value = unit == PowerUnit.Litres ? displayValue : Math.abs(displayValue);
		
		final String valueText = Integer.toString(value);
		if(compact){
			if(symbol != null){
				drawSymbol(canvas, symbol);
			}
		}

		canvas.translate(center, center);
		// Compact mode puts the number's baseline a full text size below the centre, otherwise a
		// sixth of it; the unit goes one unit text size lower.
		canvas.translate(0, compact ? valuePaint.getTextSize() : valuePaint.getTextSize() / 6);
		valuePaint.setTypeface(GothamTypefaceLoader.getStyledTypeface(getContext(), GothamTypefaceLoader.GothamStyle.Bold));
		canvas.drawText(valueText, 0, 0, valuePaint);
		canvas.translate(0, unitPaint.getTextSize());
		String unit_key = formatUnitText(unit, UnitFormatter.MODE.LONG, Integer.parseInt(valueText));
		unitPaint.setTypeface(GothamTypefaceLoader.getStyledTypeface(getContext(), GothamTypefaceLoader.GothamStyle.Normal));
		canvas.drawText(unit_key, 0, 0, unitPaint);
    }
    
    
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Uses the smaller inner side. Example: 400 by 300 measured with 10 pixels of padding on
		// each side gives min(380, 280) = 280, and the view becomes 280 by 280.
		size = Math.min(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), getMeasuredHeight()
				- getPaddingTop() - getPaddingBottom());
        updatePaints();
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
    	super.onWindowVisibilityChanged(visibility);
    	if (visibility == VISIBLE){
    		registerListener();
    	}else{
    		unregisterListener();
    	}
    }
    
    public synchronized void unregisterListener(){
    	if (dataListener == null) return;
        if(!isInEditMode()) {
			dataService.removeListener(dataListener);
		}
        dataListener = null;
    }
    
    /**
     * invalidate redraws even when setValue returned early for an unchanged value.
     */
    public void refreshValue()
    {
		// refresh the value
		setValue((unit.equals(PowerUnit.Watts)) ? dataService.getPower(nodeId, secondaryAddress): dataService.getFlowRate(nodeId, secondaryAddress));
    	
    	invalidate();
    }
    
    /**
     * Rescales for the current value before reading the new node's value; if that value equals the
     * old one nothing animates.
     */
    public void setNodeAddress(Integer nodeId, long secondaryAddress) {
		this.nodeId = nodeId;
		this.secondaryAddress = secondaryAddress;

		clampValueRange();
	
		// refresh the value
		setValue((unit.equals(PowerUnit.Watts)) ? dataService.getPower(this.nodeId, this.secondaryAddress): dataService.getFlowRate(this.nodeId, this.secondaryAddress));
	}

	/**
	 * The drawable is reloaded only when the resource id differs from the last one.
	 */
	public void setSymbol(int resId) {
	    if (symbolResId != resId) {
			symbol = ContextCompat.getDrawable(getContext(), resId);
	        symbolResId = resId;
	    }
	    invalidate();
	}
	
	/**
	 * Stopping the animation freezes displayValue where it is; the value itself is not reloaded
	 * for the new unit.
	 */
	public void setUnit(PowerUnit unit) {
		if (!unit.equals(this.unit)) {
			handler.removeMessages(2);
			this.unit = unit;
			clampValueRange();
		}
	}
    
	public void setValue(int value) {
		// Equal values return early, so neither the colour nor the animation is touched.
		if (this.value == value) {
			return;
		}
		this.value = value;

		if (value == 0) {
			setPaintersColor(Color.GRAY);
		} else {
			setPaintersColor(Color.BLACK);
		}
		clampValueRange();
		animateValue();
	}

	@Override
	public String toString() {
		return String.format(Locale.US, "PowerButton #%1$08x: nID=%2$03d(0x%2$02X) secondaryAddr=%3$03d(0x%3$02X)",
				System.identityHashCode(this), nodeId, secondaryAddress);
	}
	
	
}
