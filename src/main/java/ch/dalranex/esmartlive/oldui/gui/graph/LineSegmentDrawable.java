/*
 * A ShapeDrawable that also draws the straight lines held in a float array with one shared black
 * paint of width 2. The owning layer replaces the array on each layout.
 */
package ch.dalranex.esmartlive.oldui.gui.graph;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;

public class LineSegmentDrawable extends ShapeDrawable {
    /**
     * Static, so all segments share one Paint, and a change to it affects every instance.
     */
    private static Paint paint = new Paint();
    private float[] points = new float[] { 0, 0, 0, 0 };

    static {
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(2);
    }

    LineSegmentDrawable() {
        super();
    }

    void setPoints(float[] points) {
        // The caller's array is kept by reference.
        this.points = points;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // drawLines reads the array four floats at a time, (x0, y0, x1, y1), so 8 floats draw two
        // lines.
        canvas.drawLines(points, paint);
    }

}
