/*
 * Chart layer that turns this layer's values into bar rectangles. layoutSegments places one
 * drawable per sample side by side, width apart, and gives the rest empty bounds. draw runs
 * onBoundsChange again before drawing.
 */
package ch.dalranex.esmartlive.oldui.gui.graph;

import android.graphics.Canvas;
import android.graphics.Rect;

import app.energy.stats.EnergyStatistics;

public class BarLayerDrawable extends ChartLayer
{
    /**
     * Split evenly, trimming 1 px from each bar's left edge and 1 px from its right edge.
     */
    int edgeInset = 2;

    BarLayerDrawable(BarDrawable[] drawables, EnergyStatistics settings, int layer)
    {
        super(drawables, settings, layer);
    }

    @Override
    protected int[] getValues()
    {
        return settings.loadValues(layerIndex);
    }

    @Override
    protected void layoutSegments()
    {
        Rect bounds = getBounds();

        // Example: with left 100 and width 30, the first bar spans 101 to 129 and the next spans
        // 131 to 159.
        Rect rbounds = new Rect(bounds.left + getLeftInset(), 0, bounds.left + width - getRightInset(), bounds.bottom);

        int i = 0;

        // the first segment is always laid out
        do
        {
            // Each bar's top sits below top by its ratio times height. The do-while lays out
            // segment 0 even when getCount() is 0.
            rbounds.top = top + (int) (ratios[i] * height);

            getDrawable(i).setBounds(rbounds);

            rbounds.left += width;
            rbounds.right += width;

            i++;
        }
        while (i < settings.getCount());

        // clean up unused drawables
        rbounds.left = 0;
        // Drawables past getCount() get empty bounds, so they draw nothing.
        rbounds.top = 0;
        rbounds.right = 0;
        rbounds.bottom = 0;

        for (; i < getNumberOfLayers(); i++)
        {
            getDrawable(i).setBounds(rbounds);
        }

    }

    protected  int getLeftInset()
    {
        return edgeInset / 2;
    }

    @Override
    public void draw(Canvas canvas)
    {

        Rect bounds = getBounds();

        Rect newBounds = new Rect(bounds);

        newBounds.set(bounds.left - 20, bounds.top, bounds.right, bounds.bottom);

        // onBoundsChange runs first with the bounds widened 20 px to the left, then with the real
        // bounds. The real bounds are therefore the last ones it sees before super.draw.
        onBoundsChange(newBounds);

        onBoundsChange(bounds);

        super.draw(canvas);

    }

    protected  int getRightInset()
    {
        return edgeInset / 2;
    }
}
