/*
 * Draws a half-ring level meter split into arcs, one for each step between consecutive threshold
 * values. setMultipleValues supplies the thresholds and setLevel the current level, which triggers
 * a redraw. Each arc is active when the level reaches its upper threshold and inactive otherwise.
 */
package ch.dalranex.esmartlive.newui.gui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import res.ColorIds;
import res.DimenIds;

import java.util.List;

public class RoundButtonLevelsBarView extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF bounds = new RectF();
    private List<Float> values;
    private double level;

    public RoundButtonLevelsBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(ContextCompat.getColor(getContext(), ColorIds.levelBarActive));
    }

    public void setLevel(double level) {
        this.level = level;
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With fewer than two values there are no arcs, so nothing is drawn.
        if (values == null || values.size() <= 1) {
            return;
        }

        // Sizes come from the height only, so the ring sits in a square of the view's height at
        // the left edge; for example, height 100 gives stroke 10, maxRadius 40 and bounds from
        // about 13.6 to 86.4.
        int lineWidth = getHeight() / 10;

        this.paint.setStrokeWidth(lineWidth);

        int valuesCount = values.size();
        int levelsCount = valuesCount - 1;
        int maxRadius = (getHeight() / 2) - lineWidth;
        bounds.set(
                getHeight()/2 - maxRadius /1.1f, // left
                getHeight()/2 - maxRadius /1.1f, // top
                getHeight()/2 + maxRadius /1.1f, // right
                getHeight()/2 + maxRadius /1.1f  // bottom
        );

        int lineGap = getResources().getDimensionPixelSize(DimenIds.levelsBarGap);
        // The levels share a half circle (180 degrees), separated by gaps
        int arcLevelWidth = (180 - ((valuesCount - 2) * lineGap)) / levelsCount;
        int startAngle = 180;

        for (int i = 1; i <= levelsCount; i++) {
            // Arc i is compared with values.get(i), its upper threshold, so the first value is
            // never compared.
            if (level < values.get(i)) {
                paint.setColor(ContextCompat.getColor(getContext(), ColorIds.levelBarInactive));
            } else {
                paint.setColor(ContextCompat.getColor(getContext(), ColorIds.levelBarActive));
            }
            canvas.drawArc(bounds, startAngle, arcLevelWidth, false, paint);
            startAngle = startAngle + arcLevelWidth + lineGap;
        }
    }

    /**
     * Does not invalidate, so new thresholds appear on the next redraw, such as the one after
     * setLevel.
     */
    public void setMultipleValues(List<Float> values) {
        this.values = values;
    }
}
