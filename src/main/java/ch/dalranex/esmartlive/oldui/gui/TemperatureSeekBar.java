/*
 * A horizontal slider that picks one of the multi-temperature presets from TabletConfig, whose
 * label and value lists are read again on every use. Progress runs from 0 to 100 and maps to a
 * preset index. While the user drags, onProgressChanged recomputes the index and redraws the round
 * thumb bitmap with the preset label in a bold, enlarged font. When the finger lifts, the progress
 * snaps to that index's position, the preset value becomes currentSetpoint, and the single
 * SetpointListener is told. setHeating works the other way, choosing the index from a setpoint.
 * Holiday or free cooling mode blanks the label and recolours the ring.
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
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTypefaceLoader;

import resources.Colors;
import resources.Dimens;
import resources.Drawables;

import widgets.ThumbBoundsSwitch;

import java.util.EventListener;

public class TemperatureSeekBar extends ThumbBoundsSwitch implements SeekBar.OnSeekBarChangeListener {

    /**
     * Receives the preset value chosen by the user, once for each finished drag.
     */
    public interface SetpointListener extends EventListener {
        void onSetpointChanged(double setpoint);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private SetpointListener listener = null;

    /**
     * Position in the TabletConfig preset lists; it is set from progress while dragging and from a
     * setpoint in setHeating.
     */
    private int index;

    /**
     * Preset value at index as of the last drag end or setHeating call; it starts at 0.0.
     */
    private double currentSetpoint;

    public TemperatureSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSeekBar();
    }

    private void initSeekBar() {
        setProgressDrawable(ContextCompat.getDrawable(getContext(), Drawables.temperature_seekbar_progress));

        BitmapDrawable bitmapDrawable = createThumb(getProgressText(), getResources().getDimensionPixelSize(Dimens.seekbar_thumb_text_size), false);
        setThumb(bitmapDrawable);
        setIndeterminate(false);
        setMax(100);
        // The thumb offset and the side padding are half the thumb bitmap width, so the circle
        // stays fully inside the view at progress 0 and 100.
        setThumbOffset(bitmapDrawable.getBitmap().getWidth()/2);
        setOnSeekBarChangeListener(this);
        setPadding(bitmapDrawable.getBitmap().getWidth()/2,0,bitmapDrawable.getBitmap().getWidth()/2,0);
    }

    /**
     * Take the setpoint of the current index and move the progress to its position.
     */
   private void updateFromTabletConfig() {
        if (TabletConfig.getMultiTempLabels().size() > 0 && TabletConfig.getMultiTempValues().size() > 0 && index < TabletConfig.getMultiTempValues().size() ) {
            currentSetpoint = TabletConfig.getMultiTempValues().get(index);
            int progress = 0;
            if (TabletConfig.getMultiTempLabels().size() > 1) {
                // Uses integer arithmetic: with 3 labels and index 1, progress is 100 * 1 / 2 =
                // 50, and with a single label progress stays 0. setProgress from here reaches
                // onProgressChanged with fromUser false, which redraws the thumb unfocused.
                progress = (Double.valueOf(getMax() * index / (TabletConfig.getMultiTempLabels().size() - 1))).intValue();
            }
            setProgress(progress);
        }
    }

    private String updateProgressIndex() {
        if (TabletConfig.getMultiTempLabels().size() > 0) {
            // Truncating integer division means the last preset needs full progress: with 3
            // labels, progress 99 gives 99 * 2 / 100 = 1, and only 100 gives 2.
            index = (Double.valueOf(getProgress() * (TabletConfig.getMultiTempLabels().size()-1) / 100)).intValue();
            return getProgressText();
        }
         return "";
    }

    /**
     * @return the label of the current index, or an empty text when holiday or free cooling mode is on
     */
    private String getProgressText() {
        if ((TabletConfig.isDisplayHolidayModeEnable() && ESmartLiveApplication.getHolidayMode().isOn()) || ESmartLiveApplication.getFreeCoolingMode().isOn()) {
            return "";
        } else if (TabletConfig.getMultiTempLabels().size() > 0 && index < TabletConfig.getMultiTempLabels().size()) {
            return (TabletConfig.getMultiTempLabels().get(index));
        }
        return "";
    }

    /**
     * Draw the round thumb with the given text.
     *
     * @param text
     * @param textSize
     * @param focused
     * @return the thumb drawable
     */
    public BitmapDrawable createThumb(String text, int textSize, boolean focused) {
        int thumbSize = getResources().getDimensionPixelSize(Dimens.seekbar_thumb_width);
        int thumbHeight = getResources().getDimensionPixelSize(Dimens.seekbar_thumb_height);
        int thumbStrokeWidth = getResources().getDimensionPixelSize(Dimens.seekbar_thumb_stroke);
        int outerRadius = thumbSize/2;

        // A new bitmap is built on each call, and the shared trackPaint and thumbPaint are
        // recoloured every time.
        Bitmap thumbBitmap = Bitmap.createBitmap(thumbSize, thumbHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(thumbBitmap);

        canvas.drawColor(Color.TRANSPARENT);

        trackPaint.setColor(ContextCompat.getColor(getContext(), Colors.seekbar_thumb_fill));
        canvas.drawCircle(outerRadius, thumbHeight / 2, thumbSize/2 - thumbStrokeWidth, trackPaint);

        thumbPaint.setStrokeWidth(thumbStrokeWidth);
        thumbPaint.setStyle(Paint.Style.STROKE);

        // Either condition (holiday mode displayed and on, or free cooling on) gives the off
        // colour and transparent text.
        if ((TabletConfig.isDisplayHolidayModeEnable() && ESmartLiveApplication.getHolidayMode().isOn()) || ESmartLiveApplication.getFreeCoolingMode().isOn()) {
            thumbPaint.setColor(ContextCompat.getColor(getContext(), Colors.seekbar_thumb_stroke_off));
        } else {
            thumbPaint.setColor(ContextCompat.getColor(getContext(), Colors.primary));
        }
        // The ring radius subtracts half the stroke width so the whole stroke lies inside the
        // bitmap edge.
        canvas.drawCircle(outerRadius, thumbHeight / 2, thumbSize/2 - thumbStrokeWidth/2 - 1, thumbPaint);

        // Draw text
        Paint textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);

        if ((TabletConfig.isDisplayHolidayModeEnable() && ESmartLiveApplication.getHolidayMode().isOn()) || ESmartLiveApplication.getFreeCoolingMode().isOn()) {
            textPaint.setColor(Color.TRANSPARENT);
        } else {
            textPaint.setColor(Color.BLACK);
        }
        textPaint.setTextSize(textSize);

        if (focused) {
            textPaint.setTypeface(GothamTypefaceLoader.getStyledTypeface(getContext(),
                    GothamTypefaceLoader.GothamStyle.Bold));
            textPaint.setTextSize((float) (textSize*1.4));

            Rect rect = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), rect);

            // Focused text is bold and 1.4 times larger, with its baseline at its own height, so
            // it sits near the top of the thumb rather than in the centre.
            canvas.drawText(text, canvas.getWidth()/2 - rect.width()/2, rect.height(), textPaint);
        } else {
            textPaint.setTypeface(GothamTypefaceLoader.getStyledTypeface(getContext(),
                    GothamTypefaceLoader.GothamStyle.Normal));

            Rect rect = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), rect);
            // Subtracting the mean of descent and ascent (ascent is negative) centres the glyphs
            // vertically on the bitmap.
            canvas.drawText(text, canvas.getWidth()/2 - rect.width()/2,
                    (int) (canvas.getHeight()/2 - ((textPaint.descent() + textPaint.ascent()) / 2)),
                    textPaint);
        }
        return new BitmapDrawable(getResources(), thumbBitmap);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Only user drags update index; changes made from code keep the index and just redraw
            // the current label.
            setThumb(createThumb(updateProgressIndex(), getResources().getDimensionPixelSize(Dimens.seekbar_thumb_text_size), true));
        } else {
            setThumb(createThumb(getProgressText(), getResources().getDimensionPixelSize(Dimens.seekbar_thumb_text_size), false));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
        // Snaps to the chosen preset before reporting. If the lists are empty or the index is out
        // of range, currentSetpoint is left unchanged, so the previous value is reported.
        updateFromTabletConfig();
        setThumb(createThumb(getProgressText(), getResources().getDimensionPixelSize(Dimens.seekbar_thumb_text_size), false));
        if (listener != null) {
            listener.onSetpointChanged(currentSetpoint);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Rebuilds the thumb only when the enabled state actually changes, which also picks up the
        // current holiday and free cooling state.
        if (isEnabled() != enabled) {
            super.setEnabled(enabled);
            initSeekBar();
        }
    }

    public void setHeating(double setpoint) {
        // The guard compares the index left by earlier calls with the list size before that index
        // is overwritten.
        if (TabletConfig.getMultiTempLabels().size() > 0 && TabletConfig.getMultiTempValues().size() > 0 && index < TabletConfig.getMultiTempValues().size() ) {
            index = TabletConfig.getMultiTempValues().size();
            // Walks down from the last preset until one is not above the setpoint. With ascending
            // values 18, 20, 22 and setpoint 21, it stops at index 1, giving progress 50 and
            // setpoint 20. A setpoint below every value ends at -1 and is clamped to 0.
            do {
                index--;
            } while (index >= 0 && setpoint < TabletConfig.getMultiTempValues().get(index));
            if (index < 0) {
                index = 0;
            }
            int progress = 0;
            // This is zero when there is a single label, which leaves progress at 0 and avoids a
            // division by zero.
            int magicNumber = TabletConfig.getMultiTempLabels().size()-1;
            if ( magicNumber > 0 ) {
                progress = (Double.valueOf(getMax() * index / magicNumber)).intValue();
            }
            currentSetpoint = TabletConfig.getMultiTempValues().get(index);
            if ((TabletConfig.isDisplayHolidayModeEnable() && ESmartLiveApplication.getHolidayMode().isOn()) || ESmartLiveApplication.getFreeCoolingMode().isOn()) {
                // In holiday or free cooling mode the thumb parks at the start, but
                // currentSetpoint still holds the matched preset.
                setProgress(0);
            } else {
                setProgress(progress);
            }
        } else {
            setProgress(0);
        }
    }

    /**
     * @return the currentSetpoint
     */
    public double getCurrentSetpoint() {
        return currentSetpoint;
    }

    /**
     * Only one listener is kept; passing null stops notifications.
     */
    public void setListener(SetpointListener listener) {
        this.listener = listener;
    }
}
