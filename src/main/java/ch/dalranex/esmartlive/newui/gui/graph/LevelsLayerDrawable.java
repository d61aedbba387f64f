/*
 * Turns each period's level into a step line, with one GraphLineDrawable per period: a horizontal
 * bar barWidth wide at that period's height, then a vertical step to the next period's height. The
 * geometry fields top, height, scales, barWidth and data are inherited, and layoutBars writes
 * fresh point arrays into the child drawables that draw later paints.
 */
package ch.dalranex.esmartlive.newui.gui.graph;

import android.graphics.Canvas;

import app.chart.EnergyChart;

public class LevelsLayerDrawable extends BaseBarLayerDrawable {

    LevelsLayerDrawable(GraphLineDrawable[] drawables, EnergyChart data, int width) {
        super(drawables, data, width);
    }

    @Override
    protected int[] getLayerValues() {
        return data.getValues(layerIndex);
    }

    @Override
    protected void layoutBars() {
        float left = getBounds().left;
        // A level's y is top + scale * height, e.g. top 10, scale 0.25 and height 80 give y 30.
        float prevY = top + scales[0] * height;
        // Each bar is a horizontal segment, followed by a vertical step to the next level unless it is the last one
        for (int i = 0; ;) {
            // With a period length of 3, layers 0 and 1 get 8 floats (bar plus step) and layer 2
            // gets 4 floats (bar only).
            float pts[] = new float[8];
            if (i + 1 == data.getPeriodLength()) {
                pts = new float[4];
            }

            pts[0] = pts[2] = left;
            pts[1] = pts[3] = prevY;
            pts[2] = left += barWidth;
            if (i + 1 < data.getPeriodLength()) {
                pts[4] = pts[6] = left;
                pts[5] = pts[3];
                prevY = top + scales[i + 1] * height;
                pts[7] = prevY;
            }
            GraphLineDrawable d = (GraphLineDrawable) getDrawable(i);
            d.setPoints(pts);
            if (++i >= data.getPeriodLength()) {
                // Remaining layers get empty lines
                for (int j = i; j < getNumberOfLayers(); j++) {
                    float[] pts2 = new float[4];
                    ((GraphLineDrawable) getDrawable(j)).setPoints(pts2);
                }
                break;
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }
}
