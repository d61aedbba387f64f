/*
 * Draws line segments from a flat coordinate array with one paint shared by all instances, moving
 * each y coordinate up by a dimension-resource offset just before drawing. The owning layer
 * drawable supplies the array through setPoints.
 */
package ch.dalranex.esmartlive.newui.gui.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;

import app.res2.ResourceIdsA;

public class GraphLineDrawable extends ShapeDrawable {
    private static Paint linePaint;
    private float[] points = {0.0f, 0.0f, 0.0f, 0.0f};
    private Context context;

    static {
        linePaint = new Paint();
        linePaint.setColor(-16777216);
        linePaint.setStrokeWidth(2);
    }

    GraphLineDrawable(Context context) {
        this.context = context;
    }

    void setPoints(float[] points) {
        this.points = points;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The offset is read from resources on every draw, in pixels, so it follows the current
        // display configuration.
        int pxTop = context.getResources().getDimensionPixelSize(ResourceIdsA.graphLineOffset);

        // Odd indices hold the y coordinates
        for (int i = 0; i < points.length; i++) {
            if (i % 2 != 0) {
                points[i] -= (float) pxTop;
            }
        }

        // drawLines reads the array in groups of four values (x0, y0, x1, y1), one segment per
        // group, so 4 floats give one segment and 8 give two.
        canvas.drawLines(points, linePaint);
    }
}
