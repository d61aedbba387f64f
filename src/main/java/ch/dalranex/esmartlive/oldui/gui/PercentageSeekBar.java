/*
 * A seek bar whose thumb is a drawn circle showing a percentage, and whose position snaps to
 * multiples of an increment when the user lets go. Three scales meet here: raw progress from 0 to
 * getMax() (set to 100), a percentage snapped to the increment, and currentValue from 0 to
 * maxValue, which is what the listener receives. During a drag, onProgressChanged redraws the
 * thumb with a bold snapped label. onStopTrackingTouch snaps the progress, redraws a plain label
 * and commits currentValue. setCurrentValue converts a value back into progress without notifying
 * the listener.
 */
package ch.dalranex.esmartlive.oldui.gui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTypefaceLoader;
import res.Colors;
import res.Dimens;
import res.Styleables;
import widgets.ThumbBoundsSwitch;

import java.util.EventListener;
import java.util.Locale;

public class PercentageSeekBar extends ThumbBoundsSwitch implements SeekBar.OnSeekBarChangeListener {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Changed only by snapToIncrement and setCurrentValue, so during a drag it still holds the
     * last committed value.
     */
    private int currentValue;
    /**
     * Upper end of currentValue's scale; at 100 it equals the snapped percentage.
     */
    private int maxValue = 100;
    /**
     * Step in percent that the thumb snaps to. A new value takes effect at the next snap, not at
     * once.
     */
    private int increment = 5;
    /**
     * showText gates the label on the resting thumb, while showValueText gates the bold label
     * shown during a drag.
     */
    private boolean showText = true;
    private boolean showValueText = true;
    private PercentageSeekBarListener listener;

    public PercentageSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        listener = null;

        TypedArray ta= getContext().getTheme().obtainStyledAttributes(
                attributeSet,
                Styleables.PercentageSeekBar,
                0,
                0);

        try {
            showText = ta.getBoolean(Styleables.PercentageSeekBar_showText, true);
            showValueText = ta.getBoolean(Styleables.PercentageSeekBar_showValueText, true);
        } finally {
            ta.recycle();
        }

        setupThumb();
    }

    /**
     * Used only for the drag label. It returns an empty string when showValueText is off,
     * otherwise text such as "45%".
     */
    private String formatValue(int value) {
        String result = "";
        if(showValueText) {
            result = String.format(Locale.getDefault(), "%s%%", value);
        }
        return result;
    }

    /**
     * A thumb offset and horizontal padding of half the bitmap width keep the thumb bitmap inside
     * the view at both ends. This method also sets max to 100 and registers this view as its own
     * change listener, so calling it again resets both.
     */
    private void setupThumb() {
        BitmapDrawable drawable = createThumbDrawable(getProgressText(), getResources().getDimensionPixelSize(Dimens.thumbTextSize), false);
        setThumb(drawable);
        setIndeterminate(false);
        setMax(100);
        setThumbOffset(drawable.getBitmap().getWidth()/2);
        setOnSeekBarChangeListener(this);
        setPadding(drawable.getBitmap().getWidth()/2, 0, drawable.getBitmap().getWidth()/2, 0);
    }

    private void snapToIncrement() {
        // With max 100, progress 47 and increment 5: 47 / 5 = 9.4 rounds to 9, giving 45 percent.
        // With maxValue 200, currentValue becomes 90, and the progress is set to 45.
        int p = (getProgress() * 100) / getMax();
        p = (int)(increment * Math.round((p / (float)increment)));
        currentValue = (maxValue * p) / 100;

        p = (p * getMax()) / 100;
        setProgress(p);
    }

    /**
     * Uses the same rounding as snapToIncrement but leaves the progress unchanged, so the drag
     * label shows where the thumb will land. For example, progress 48 shows "50%".
     */
    private String getSnappedProgressText() {
        int value = (getProgress() * 100) / getMax();
        value = (int)(increment * Math.round((value / (float)increment)));
        return formatValue(value);

    }

    private String getProgressText() {
        final String text;
        if(showText) {
            int value = (getProgress() * 100) / getMax();
            value = (int) (increment * Math.round((value / (float) increment)));
            text = String.format(Locale.getDefault(), "%s%%", value);
        } else {
            text = "";
        }
        return text;
    }

    public BitmapDrawable createThumbDrawable(String text, int textsize, boolean bold) {
        int w = getResources().getDimensionPixelSize(Dimens.thumbWidth);
        int h = getResources().getDimensionPixelSize(Dimens.thumbHeight);
        int s = getResources().getDimensionPixelSize(Dimens.thumbStrokeWidth);
        int r = w / 2;

        // ARGB_4444 keeps an alpha channel, so the area around the circle stays transparent.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas drawCanvas = new Canvas(bitmap);

        drawCanvas.drawColor(Color.TRANSPARENT);
        fillPaint.setColor(ContextCompat.getColor(getContext(), Colors.thumbFill));
        drawCanvas.drawCircle(r, h / 2, r - s, fillPaint);

        strokePaint.setStrokeWidth(s);
        strokePaint.setStyle(Paint.Style.STROKE);
        // When disabled, the ring is painted in the fill colour, so the thumb loses its visible
        // outline. setEnabled redraws the thumb for this reason.
        if(isEnabled()) {
            strokePaint.setColor(ContextCompat.getColor(getContext(), Colors.thumbStroke));
        } else {
            strokePaint.setColor(ContextCompat.getColor(getContext(), Colors.thumbFill));
        }
        // The stroke is centred on the radius, so insetting by half the stroke plus one pixel
        // keeps the ring inside the bitmap.
        drawCanvas.drawCircle(r, h / 2, (r - s / 2) - 1, strokePaint);

        Paint textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(textsize);
        textPaint.setTypeface(GothamTypefaceLoader.getStyledTypeface(getContext(), GothamTypefaceLoader.GothamStyle.Normal));

        // The bold label is 1.4 times larger, so a size of 20 becomes 28. Its baseline sits at the
        // text height, which places it at the top of the bitmap rather than centred.
        if (bold) {
            textPaint.setTypeface(GothamTypefaceLoader.getStyledTypeface(getContext(), GothamTypefaceLoader.GothamStyle.Bold));
            textPaint.setTextSize((float) (textsize*1.4));
            Rect bounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), bounds);
            drawCanvas.drawText(text, (drawCanvas.getWidth() / 2) - (bounds.width() / 2), bounds.height(), textPaint);
        } else {
            textPaint.setTypeface(GothamTypefaceLoader.getStyledTypeface(getContext(), GothamTypefaceLoader.GothamStyle.Normal));
            Rect bounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), bounds);
            // Subtracting the mean of ascent and descent from half the height centres the glyphs
            // vertically on the circle.
            drawCanvas.drawText(text, (drawCanvas.getWidth() / 2) - (bounds.width() / 2), (int) ((drawCanvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2)), textPaint);
        }

        return new BitmapDrawable(getResources(), bitmap);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        BitmapDrawable drawable;
        // fromUser separates a drag, which gets the bold snapped label, from setProgress calls
        // such as those in snapToIncrement and setCurrentValue, which get the plain label.
        if(fromUser) {
            drawable = createThumbDrawable(getSnappedProgressText(), getResources().getDimensionPixelSize(Dimens.thumbTextSize), true);
        } else {
            drawable = createThumbDrawable(getProgressText(), getResources().getDimensionPixelSize(Dimens.thumbTextSize), false);
        }
        setThumb(drawable);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Snapping runs before the redraw so the label matches the final position, and before the
        // callback so the listener gets the snapped value.
        snapToIncrement();
        setThumb(createThumbDrawable(getProgressText(), getResources().getDimensionPixelSize(Dimens.thumbTextSize), false));
        if(listener != null) {
            listener.onValueCommitted(currentValue);
        }
    }

    /**
     * Integer division truncates here. With maxValue 200, setCurrentValue(33) gives 16 percent and
     * progress 16, while currentValue keeps 33.
     */
    public void setCurrentValue(int value) {
        int p = (value * 100) / maxValue;
        currentValue = value;
        p = (getMax() * p) / 100;
        setProgress(p);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Acts only on an actual change. super runs first because createThumbDrawable reads
        // isEnabled for the ring colour, and the final snap rewrites currentValue from the
        // progress.
        if(isEnabled() != enabled) {
            super.setEnabled(enabled);
            setupThumb();
            snapToIncrement();
        }
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public void setIncrement(int value) {
        increment = value;
    }

    public void setListener(PercentageSeekBarListener listener) {
        this.listener = listener;
    }

    /**
     * Not applied to the current progress; it only changes how the next snap or setCurrentValue
     * converts.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public interface PercentageSeekBarListener extends EventListener {

        void onValueCommitted(int value);
    }
}
