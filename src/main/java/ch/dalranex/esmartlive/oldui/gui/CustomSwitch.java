package ch.dalranex.esmartlive.oldui.gui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import res.R;

import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTypefaceLoader;

import java.util.EventListener;

/**
 * A switch whose thumb and track bitmaps are redrawn on every state change. The on/off labels are
 * painted into those bitmaps instead of using the built-in text.
 */
public class CustomSwitch extends SwitchCompat implements CompoundButton.OnCheckedChangeListener {
    //Paints for the thumb and border
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //The dimensions of the thumb drawable
    private int thumbHeight;
    private int borderWidth;
    private int thumbWidth;
    //The padding for the custom drawables
    private int thumbTextPadding;
    //The current checked state of the switch
    private boolean checked;
    //The listener used to notify when the switch is clicked
    private CheckedListener listener = null;
    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    private void init() {
        //Get the values from the custom dimensions
        thumbWidth = getResources().getDimensionPixelSize(R.dimen.SwitchThumbWidth);
        thumbHeight = getResources().getDimensionPixelSize(R.dimen.SwitchThumbHeight);
        borderWidth = getResources().getDimensionPixelSize(R.dimen.SwitchBorderWidth);
        //Calculate the padding for the thumb
        thumbTextPadding = thumbWidth / 2;
        //Set the text length to 0 to draw the switch without text (we will be creating our own text)
        setTextOff("");
        setTextOn("");
        //Set the Drawables, Padding and the OnCheckedChangeListener
        setTrackDrawable(getTrackDrawable());
        setThumbTextPadding(thumbTextPadding);
        setOnCheckedChangeListener(this);
        setThumbDrawable(getThumbDrawable());
        //The switch should be both clickable and enabled to react on user input
        setClickable(true);
        setEnabled(true);
        //Redraw the switch
        invalidate();
    }
    @Override
    public void onCheckedChanged (CompoundButton checkButton, boolean state) {
        // setState updates checked before calling setChecked, so this guard skips the listener for
        // programmatic changes. Only user toggles notify.
        if(checked != state) {
            //Set the boolean switch to the new state
            checked = state;
            //Change the drawables to reflect the new state
            setTrackDrawable(getTrackDrawable());
            setThumbDrawable(getThumbDrawable());
            //If the listener is configured, notify the new state
            if (listener != null)
                listener.onStateChanged(state);
        }
    }
    /**
     * The view's own enabled flag is left unchanged. Only clickability follows the argument.
     */
    @Override
    public void setEnabled(boolean enabled) {
        //Enabling only toggles whether the switch is clickable
        if(isClickable() != enabled)
            setClickable(enabled);
    }
    public void setState(boolean state) {
        //Update the state of the switch
        checked = state;
        //Change the drawables to reflect the new state
        setTrackDrawable(getTrackDrawable());
        setThumbDrawable(getThumbDrawable());
        // This triggers onCheckedChanged, which finds checked already equal to state and does
        // nothing more.
        setChecked(state);
    }
    /**
     * A new ARGB_4444 bitmap is allocated on every call. The colour and label follow the current
     * checked value, so checked must be updated before this is called.
     */
    @Override
    public BitmapDrawable getThumbDrawable() {
        //Create the bitmap for the thumb drawable
        Bitmap b = Bitmap.createBitmap(thumbWidth, thumbHeight, Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(b);
        //Clean the canvas
        c.drawColor(Color.TRANSPARENT);
        String text;
        if (checked) {
            //Configure the paint for the switch
            thumbPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorSwitchOn));
            //Set the text to draw
            text = getResources().getString(R.string.string_on);
        }
        else {
            thumbPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorSwitchOff));
            text = getResources().getString(R.string.string_off);
        }
        //Draw the rectangle for the custom drawable background
        c.drawRoundRect(new RectF(borderWidth, borderWidth, thumbWidth - borderWidth, thumbHeight - borderWidth),
                Double.valueOf(thumbTextPadding * 0.66).floatValue(), thumbHeight / 2, thumbPaint);
        //Configure the border paint
        borderPaint.setStrokeWidth(borderWidth);
        // The stroke is centred on the rectangle outline, so insetting by borderWidth keeps the
        // whole border inside the bitmap.
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorSwitchBorder));
        //Draw the border rectangle
        c.drawRoundRect(new RectF(borderWidth, borderWidth, thumbWidth - borderWidth, thumbHeight - borderWidth),
                Double.valueOf(thumbTextPadding * 0.66).floatValue(), thumbHeight / 2, borderPaint);
        //Paint for the text
        Paint textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.SwitchText));
        textPaint.setTypeface(GothamTypefaceLoader.getStyledTypeface(getContext(), GothamTypefaceLoader.GothamStyle.Bold));
        // The baseline is the centre minus half of (descent + ascent), where ascent is negative.
        // For height 40, ascent -15 and descent 5, the baseline is at 25.
        Rect textBounds = new Rect();
        //Calculate the bounds of the text to perfectly center it in the center of the drawable
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        //Draw the text in the drawable
        c.drawText(text, c.getWidth() / 2 - textBounds.width() / 2,
                (int) ((c.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2)), textPaint);
        //Display the generated bitmap as the custom thumb drawable
        //noinspection deprecation
        return new BitmapDrawable(getResources(), b);
    }
    /**
     * The track is twice the thumb width. It shows the opposite state's label in the half the
     * thumb does not cover: OFF on the left when checked, ON on the right otherwise.
     */
    @Override
    public BitmapDrawable getTrackDrawable() {
        //Create the bitmap for the custom drawable
        Bitmap b = Bitmap.createBitmap(thumbWidth * 2, thumbHeight, Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(b);
        //Clean the canvas
        c.drawColor(Color.TRANSPARENT);
        String text;
        if (checked)
            text = getResources().getString(R.string.string_off);
        else
            text = getResources().getString(R.string.string_on);
        //Configure the border paint
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorSwitchBorder));
        //Draw the border rectangle
        c.drawRoundRect(new RectF(borderWidth, borderWidth, thumbWidth * 2 - borderWidth, thumbHeight - borderWidth),
                Double.valueOf(thumbTextPadding * 0.66).floatValue(), thumbHeight / 2, borderPaint);
        //Paint for the text
        Paint textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.SwitchText));
        textPaint.setTypeface(GothamTypefaceLoader.getStyledTypeface(getContext(), GothamTypefaceLoader.GothamStyle.Bold));
        Rect textBounds = new Rect();
        //Calculate the bounds of the text to perfectly center it in the center of the drawable
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        //Draw the text in the drawable
        if (checked)
            c.drawText(text, thumbWidth / 2 - textBounds.width() / 2,
                    (int)((c.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2)), textPaint);
        else
            c.drawText(text, thumbWidth + thumbWidth / 2 - textBounds.width() / 2,
                    (int)((c.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2)), textPaint);
        //Display the generated bitmap as the custom track drawable
        //noinspection deprecation
        return new BitmapDrawable(getResources(), b);
    }

    public void setListener(CheckedListener listener) {
        this.listener = listener;
    }

    /**
     * Called only from onCheckedChanged, and only when the state differs from checked.
     */
    public interface CheckedListener extends EventListener {
        void onStateChanged(boolean state);
    }
}
