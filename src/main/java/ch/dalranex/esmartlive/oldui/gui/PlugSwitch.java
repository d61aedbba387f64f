/*
 * An on/off switch whose thumb is a drawn circle labelled "ON" or "OFF", in a fill colour that
 * follows the state. The checked field mirrors the button state and is what the thumb drawing
 * reads. onCheckedChanged reacts only when the new state differs from that mirror; it then redraws
 * the thumb and tells the listener. setState updates the mirror before calling setChecked, so
 * programmatic changes do not reach the listener.
 */
package ch.dalranex.esmartlive.oldui.gui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.core.content.ContextCompat;

import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTypefaceLoader;
import res.Colors;
import res.Dimens;
import res.Drawables;

import java.util.EventListener;

public class PlugSwitch extends Switch implements CompoundButton.OnCheckedChangeListener {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Kept apart from the button's own state so that setState can change the state without firing
     * the listener.
     */
    private boolean checked;

    private int width;
    private int height;
    private int strokeWidth;
    private int radius;

    private PlugSwitchListener listener;

    public PlugSwitch(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        listener = null;
        init();
    }

    private void init() {
        width = getResources().getDimensionPixelSize(Dimens.thumbWidth);
        // Height also reads the thumb-width dimension, so the bitmap is square and the circle
        // spans its full height.
        height = getResources().getDimensionPixelSize(Dimens.thumbWidth);
        strokeWidth = getResources().getDimensionPixelSize(Dimens.thumbStrokeWidth);
        radius = width/2;

        // Empty on and off texts leave the drawn ON/OFF label as the only text on the switch.
        setTextOff("");
        setTextOn("");
        setTrackResource(Drawables.switchTrack);
        setThumbTextPadding(radius);
        setOnCheckedChangeListener(this);
        // getThumbDrawable is overridden below, so this hands the switch a freshly drawn bitmap.
        // checked is still false here, so the first thumb reads "OFF".
        setThumbDrawable(getThumbDrawable());

        invalidate();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // A user toggle arrives here while checked still holds the old state, so it passes this
        // test and notifies the listener.
        if(checked != b) {
            checked = b;
            setThumbDrawable(getThumbDrawable());
            if (listener != null) {
                listener.onStateChanged(checked);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only clickability changes; the view itself stays enabled, so taps are ignored but its
        // look is unchanged.
        if(isClickable() != enabled) {
            setClickable(enabled);
        }
    }

    public void setState(boolean state) {
        // The thumb is redrawn here directly because any onCheckedChanged call from setChecked
        // finds checked already equal and returns early.
        checked = state;
        setThumbDrawable(getThumbDrawable());
        setChecked(state);
    }

    @Override
    public BitmapDrawable getThumbDrawable() {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        String statetext;

        canvas.drawColor(Color.TRANSPARENT);

        if (checked) {
            fillPaint.setColor(ContextCompat.getColor(getContext(), Colors.thumbFillOn));
            statetext = "ON";
        } else {
            fillPaint.setColor(ContextCompat.getColor(getContext(), Colors.thumbFill));
            statetext = "OFF";
        }
        canvas.drawCircle(radius, height / 2, radius - strokeWidth, fillPaint);

        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(ContextCompat.getColor(getContext(), Colors.thumbStroke));
        // Inset by half the stroke plus one pixel so the centred ring stays inside the bitmap.
        canvas.drawCircle(radius, height / 2, (radius-strokeWidth/2) - 1, strokePaint);

        Paint textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(getResources().getDimensionPixelSize(Dimens.switchTextSize));
        textPaint.setTypeface(GothamTypefaceLoader.getStyledTypeface(getContext(), GothamTypefaceLoader.GothamStyle.Bold));
        Rect bounds = new Rect();
        textPaint.getTextBounds(statetext, 0, statetext.length(), bounds);
        // Horizontal centring uses the measured text width, and vertical centring subtracts the
        // mean of ascent and descent from half the height.
        canvas.drawText(statetext, (canvas.getWidth()/2) - (bounds.width()/2), (int)((canvas.getHeight()/2) - ( (textPaint.descent() + textPaint.ascent())/2)), textPaint);

        return new BitmapDrawable(getResources(), bitmap);
    }

    public void setListener(PlugSwitchListener listener) {
        this.listener = listener;
    }

    public interface PlugSwitchListener extends EventListener {

        void onStateChanged(boolean state);

    }
}
