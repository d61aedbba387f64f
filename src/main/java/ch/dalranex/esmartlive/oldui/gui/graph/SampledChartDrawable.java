/*
 * A concrete chart with two layers built on absolute values: bars at layer index 0 and a stepped
 * comparison line at index 1. Each layer has 31 child drawables, one per slot.
 */
package ch.dalranex.esmartlive.oldui.gui.graph;

import android.content.Context;

import app.energy.stats.EnergyType;

public class SampledChartDrawable extends ChartDrawable {

    SampledChartDrawable(Context context, EnergyType type, boolean inRealTime) {
        super(context, type, true, inRealTime);
    }

    @Override
    protected int getLayerCount() {
        // Passed to EnergyStatistics in the base constructor, and matches the two layers that
        // createLayers adds.
        return 2;
    }

    @Override
    protected void createLayers() {
        // 31 children per layer. ChartLayer sizes its ratios array to this, so the values for each
        // layer may have at most 31 entries.
        BarDrawable[] bars = new BarDrawable[31];
        LineSegmentDrawable[] lines = new LineSegmentDrawable[31];

        for (int i = 0; i < 31; i++) {
            bars[i] = new BarDrawable(settings.getBarValues(0));
            lines[i] = new LineSegmentDrawable();
        }

        // The layer indices given here are what ChartLayer.draw compares with the settings' bar
        // count.
        layers.add(new BarLayerDrawable(bars, settings, 0));
        layers.add(new LineChartLayer(lines, settings, 1));
    }
}
