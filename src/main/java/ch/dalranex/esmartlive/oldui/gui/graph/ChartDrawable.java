/*
 * Draws an energy chart made of data layers plus an axis, all sized to one shared inner rectangle.
 * The constructor builds the EnergyStatistics settings first, sets its energy type, lets the
 * subclass fill the layers list through createLayers, and only then creates the axis. draw paints
 * the layers in list order and then the axis. onBoundsChange subtracts room for the legends from
 * the given bounds and hands the same rectangle to each layer and to the axis.
 */
package ch.dalranex.esmartlive.oldui.gui.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;

import app.energy.stats.EnergyStatistics;
import app.energy.stats.EnergyType;
import res.DimenIds;

import java.util.ArrayList;

public abstract class ChartDrawable extends DrawableContainer {
    protected Context context;
    protected EnergyStatistics settings;
    private int padding;
    /**
     * Raw list: draw and onBoundsChange cast each element to ChartLayer, so entries must be
     * ChartLayer instances or null, and null entries are skipped.
     */
    ArrayList layers = new ArrayList();
    private Drawable axis;

    ChartDrawable(Context context, EnergyType type, boolean absoluteValues, boolean inRealTime) {
        this.context = context;
        // getLayerCount runs here, inside the superclass constructor, before any subclass field
        // initialisers, so an implementation must not read subclass instance fields.
        this.settings = new EnergyStatistics(context, getLayerCount(), absoluteValues, inRealTime);
        settings.setEnergyType(type);
        // Must follow the settings setup, because the layers built here keep and read the settings
        // object.
        createLayers();
        axis = new GraphAxisDrawable(context, settings);
    }

    protected abstract int getLayerCount();

    protected abstract void createLayers();

    public EnergyStatistics getSettings() {
        return settings;
    }

    @Override
    public void draw(Canvas canvas) {
        for (Object o : layers) {
            Drawable drawable = (ChartLayer) o;
            if (drawable != null)
                drawable.draw(canvas);
        }
        // The axis is drawn after the layers so that it stays on top of bars and lines.
        axis.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        int legendWidth = 0;
        int totalWidth = 0;
        // In rolling mode both legend gutters stay 0 and the chart uses the full width.
        if (!settings.isRolling()) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(context.getResources().getDimensionPixelSize(DimenIds.graph_legend_text_size));
            paint.setTextAlign(Paint.Align.CENTER);
            Rect r = new Rect();
            String maxValue = "999999";
            paint.getTextBounds(maxValue, 0, maxValue.length(), r);
            // The left gutter is the width of a six-digit sample label plus the margin, and the
            // right gutter is the margin alone.
            legendWidth = r.width() + context.getResources().getDimensionPixelSize(DimenIds.graph_legend_margin);
            totalWidth = context.getResources().getDimensionPixelSize(DimenIds.graph_legend_margin);
        }

        int xLegendheight = context.getResources().getDimensionPixelSize(DimenIds.graph_x_legend_height);
        int topPadding = context.getResources().getDimensionPixelSize(DimenIds.graph_top_padding);
        // Example: bounds (0,0,400,200), padding 0, legendWidth 50, totalWidth 10, topPadding 8,
        // xLegendheight 20 gives rect (50,8,390,180).
        Rect rect = new Rect(bounds.left + padding + legendWidth, bounds.top + padding + topPadding, bounds.right - padding - totalWidth, bounds.bottom - padding - xLegendheight);
        for (Object o : layers) {
            Drawable drawable = (ChartLayer) o;
            if (drawable != null) {
                drawable.setBounds(rect);
            }
        }
        axis.setBounds(rect);
    }
}
