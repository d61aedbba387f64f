/*
 * Base for one data series drawn as a LayerDrawable of per-slot children. It turns the values from
 * getValues into ratios of the settings' max scale, and on each draw it recomputes the ratios,
 * recomputes the slot geometry, and lets the subclass place its children through layoutSegments.
 */
package ch.dalranex.esmartlive.oldui.gui.graph;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import app.energy.stats.EnergyStatistics;

public abstract class ChartLayer extends LayerDrawable {
    float ratios[];
    EnergyStatistics settings;
    int height;
    int width;
    int layerIndex;
    int top;

    ChartLayer(Drawable[] layers, EnergyStatistics settings, int layerIndex) {
        super(layers);
        this.settings = settings;
        this.layerIndex = layerIndex;
        // ratios has one entry per child drawable, so getValues must return no more values than
        // there are children.
        ratios = new float[layers.length];
        updateRatios();
    }


    protected abstract int[] getValues();

    private void updateRatios() {
        int[] values = getValues();

        for (int i = 0; i < values.length; i++) {
            // The ratio is the fraction of the height measured down from the top. For value 25 and
            // max scale 100 the ratio is 0.75, and a value of 0 gives 1, the bottom edge.
            ratios[i] = 1 - (float) values[i] / (float) settings.getMaxScale();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // A layer whose index is not below the settings' bar count draws nothing at all.
        if (layerIndex < settings.getBarCount()) {
            updateRatios();
            // Layout is redone on every draw so that fresh ratios take effect even when the bounds
            // have not changed.
            onBoundsChange(getBounds());
            super.draw(canvas);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Slot width uses integer division, so a 310 px width with count 31 gives 10. A count of 0
        // throws ArithmeticException.
        width = (bounds.right - bounds.left) / settings.getCount();
        top = bounds.top;
        height = bounds.bottom - top;
        layoutSegments();
    }

    protected abstract void layoutSegments();
}
