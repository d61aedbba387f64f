package ch.dalranex.esmartlive.oldui.gui.objective;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import ch.dalranex.esmartlive.R;
import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTypefaceLoader;
import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTypefaceLoader.GothamStyle;

/**
 * Displays a progress bar indicating the target, current value, and maximum for given criteria.
 */
public class ObjectiveProgressBarView extends View
{
	RectF backgroundRect = new RectF(); // barre de fond
	RectF consumedRect = new RectF(); // barre consumée (pertie gauche)

	Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // style de la barre de fond
	Paint consumedPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // style de la barre consumée (pertie gauche)
	Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // style de la flèche de target

	Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private Path markerPath;

	private int targetValue = 40;
	private int consumedValue = 60;
	private int maxValue = 100;

	private Rect titleBounds;
	private String title = "";

	private String unit = "kWh";
	private Rect unitBounds = new Rect();

	/**
	 * Overwritten in initPaints with the same dimension getBarHeight returns. It is the band above
	 * the bar that holds the target triangle.
	 */
	private int topPadding = 14; // top usable point of the progressbar

	private int markerWidth = 20; // width of the marker

	private float cornerRadius = 10f; // the corners of the progressbar are nicely rounded

	private int minHeight = 40; // min height of the progressbar
	private int maxHeight = 40; // max height of the progress bar

	private int startColor = 0xFF00FFFF; // default gradient color start
	private int endColor = 0xFF0000FF; // default gradient color end

	public ObjectiveProgressBarView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initPaints(context);
	}

	@SuppressWarnings("deprecation")
	private void initPaints(Context context)
	{
		markerPath = new Path();
		titleBounds = new Rect();

		final int backgroundColor = ContextCompat.getColor(context, R.color.progressBackground);
		backgroundPaint.setColor(backgroundColor);

		textPaint.setColor(Color.GRAY);
		textPaint.setTextAlign(Paint.Align.RIGHT);

		topPadding = context.getResources().getDimensionPixelSize(R.dimen.progress_view_height);
		markerWidth = context.getResources().getDimensionPixelSize(R.dimen.marker_view_width);

		TypedValue outValue = new TypedValue();
		getResources().getValue(R.dimen.progressbar_corner_value, outValue, true);
		// Read as a plain float and used as pixels, with no density scaling.
		cornerRadius = outValue.getFloat();

		minHeight = context.getResources().getDimensionPixelSize(R.dimen.progress_min_height);
		maxHeight = context.getResources().getDimensionPixelSize(R.dimen.progress_max_height);
	}

	public static int getBarHeight(Context ctx)
	{ return ctx.getResources().getDimensionPixelSize(R.dimen.progress_view_height); }

	@Override
	protected void onDraw(Canvas canvas)
	{
		final int viewWidth = getWidth();
		final int viewHeight = getHeight();
		// Half the marker width is inset on each side so the triangle stays inside the view at 0 %
		// and 100 %.
		final int startLeft = getPaddingLeft() + markerWidth / 2;
		final int startTop = getPaddingTop() + topPadding;
		final int endRight = getPaddingRight() + markerWidth / 2;
		final int endBottom = getPaddingBottom();

		// draw a complete rounded background
		backgroundRect.set(startLeft, startTop, viewWidth - endRight, viewHeight - endBottom);
		canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint);

		// calculate the percentage of use
		float fillPercent = consumedValue * 1f / maxValue;

		// the maximum size of the view without margins
		final int maxSize = viewWidth - startLeft - endRight;
		// For example, consumed 60 of max 100 over 200 px inner width fills 120 px. With max 0 the
		// clamped consumed is 0, 0/0 is NaN, and the cast gives 0.
		final int fillSize = (int) (fillPercent * maxSize);

		// draw a filling left part of the bar
		consumedRect.set(startLeft, startTop, startLeft + fillSize, viewHeight - endBottom);

		// the shader is in the center of the progress bar, which allows to perceive the beautiful gradient
		int shaderY = (viewHeight - startTop - endRight) / 2;

		// create a gradient from left to right
		consumedPaint.setShader(new LinearGradient(startLeft, shaderY, startLeft + fillSize, shaderY, startColor, endColor, Shader.TileMode.MIRROR));

		// draw a custom consumedValue, even if the radius is high and it covers all the bar
		canvas.save();
		// Clipping to the filled part and then drawing the full rounded shape keeps the left
		// corners rounded and cuts the right edge straight, even when the fill is narrower than
		// the corner radius. The gradient spans only the filled width.
		canvas.clipRect(consumedRect);
		canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, consumedPaint);
		canvas.restore();

		// draw a marker indicating the target
		int markerSize = (int) (maxSize * (targetValue * 1f / maxValue));
		int targetMarker = startLeft + markerSize;
		markerPaint.setStrokeWidth(2f);
		canvas.drawLine(targetMarker, startTop, targetMarker, viewHeight - endBottom, markerPaint);

		markerPath.reset();
		// Downward triangle with its tip one pixel into the bar and its base at the top padding
		// line.
		markerPath.moveTo(targetMarker, startTop + 1);
		markerPath.lineTo(targetMarker + markerWidth / 2, startTop - topPadding);
		markerPath.lineTo(targetMarker - markerWidth / 2, startTop - topPadding);
		markerPath.lineTo(targetMarker, startTop + 1);
		canvas.drawPath(markerPath, markerPaint);

		// draw the maximum value indicating Y, X kWh
		final String maxBound = maxValue + " " + unit;

		textPaint.getTextBounds(maxBound, 0, maxBound.length(), unitBounds);

		// text style of the labels
		textPaint.setTextSize(getContext().getResources().getDimension(R.dimen.objectives_max_text_size));
		textPaint.setTypeface(GothamTypefaceLoader.getStyledTypeface(getContext(), GothamStyle.Normal));

		// Centers the label vertically within the bar's height.
		int textOffset = ((viewHeight - endBottom - startTop) - (unitBounds.bottom - unitBounds.top)) / 2;
		canvas.drawText(maxBound, viewWidth - markerWidth / 2 - endRight, viewHeight - textOffset, textPaint);

		// draw the title
		textPaint.getTextBounds(title, 0, title.length(), titleBounds);
		// The text is right-aligned, so adding its own width makes it start just right of the left
		// inset.
		canvas.drawText(title, startLeft + markerWidth / 2 + titleBounds.width(), viewHeight - textOffset, textPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Height is clamped to the range minHeight to maxHeight. Width loses that height and gains
		// topPadding, so 300 wide, 40 high with a 14 band gives 274.
		int measuredHeight = Math.min(Math.max(minHeight, getMeasuredHeight()), maxHeight);

		int measuredWidth = getMeasuredWidth() - measuredHeight + topPadding;
		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	/**
	 * Takes effect on the next draw, because the shader is rebuilt in onDraw. Nothing is
	 * invalidated here.
	 */
	public void setGradientColors(int start, int end)
	{
		startColor = start;
		endColor = end;
	}

	private void setConsumedAndTarget(int consumed, int target)
	{
		// Both values are clamped to the range 0 to maxValue.
		if(consumed > maxValue)
		{ consumedValue = maxValue; }
		else if(consumed < 0)
		{ consumedValue = 0; }
		else
		{ consumedValue = consumed; }

		if(target > maxValue)
		{ targetValue = maxValue; }
		else if(target < 0)
		{ targetValue = 0; }
		else
		{ targetValue = target; }
		invalidate();
	}

	public int getConsoValue()
	{ return consumedValue; }

	public int getTargetValue()
	{ return targetValue; }

	public void setValues(int maxValue, int consumedValue, int targetValue)
	{
		// The max is set first so that clamping uses the new max.
		this.maxValue = maxValue;
		setConsumedAndTarget(consumedValue, targetValue);
	}

	/**
	 * Setting the title or unit does not invalidate. The text changes on the next draw.
	 */
	public void setTitle(String title)
	{ this.title = title; }

	public void setUnit(String unit)
	{ this.unit = unit; }
}
