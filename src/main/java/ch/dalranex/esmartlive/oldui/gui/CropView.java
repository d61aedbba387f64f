/*
 * Shows an image with a crop rectangle drawn over it that the user can move or resize, and returns
 * the selected region as PNG bytes. The rectangle is kept as top-left and bottom-right points in
 * view coordinates, and onDraw centres it on first draw. onTouchEvent passes drags to
 * moveSelection, which shifts the whole rectangle or moves one corner diagonally, and keeps a move
 * only if the new points stay inside the scaled image area around the view centre.
 */
package ch.dalranex.esmartlive.oldui.gui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import res.R;

import java.io.ByteArrayOutputStream;

/**
 * An ImageView that displays a crop selection
 */
public class CropView extends AppCompatImageView {
    private Paint paint = new Paint();
    /**
     * These points are static, so all CropView instances share one selection, and each constructor
     * replaces them.
     */
    private static Point cropTopLeft;
    private static Point cropBottomRight;
    private static Point cropCenter;

    private static Point lastTouch;
    private int cropWidth = 300, cropHeight = 200;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initialize();
    }

    private void moveSelection(int x, int y) {
        // 0 drags the whole rectangle by the step since the last touch; 1 and 2 move the top-left
        // corner, 3 and 4 move the bottom-right one.
        int corner = findHitCorner(x, y);
        switch (corner) {
            case 0:
                int dx = x - lastTouch.x;
                int dy = y - lastTouch.y;
                // If either shifted corner would leave the image, the step is dropped and the
                // rectangle stays put.
                if (isCenterInImage(new PointF(cropTopLeft.x + dx, cropTopLeft.y + dy)) &&
                        isCenterInImage(new PointF(cropBottomRight.x + dx, cropBottomRight.y + dy))) {
                    cropTopLeft.set(cropTopLeft.x + dx, cropTopLeft.y + dy);
                    cropBottomRight.set(cropBottomRight.x + dx, cropBottomRight.y + dy);
                }
                break;
            case 1:
                // The corner moves by dx on both axes: top-left (100,50) with x=90 gives dx=-10
                // and a new corner at (90,40), so width and height each grow by 10.
                dx = x - cropTopLeft.x;
                if (isCenterInImage(new PointF(cropTopLeft.x + dx, cropTopLeft.y + dx)))
                    cropTopLeft.set(cropTopLeft.x + dx, cropTopLeft.y + dx);
                break;
            case 2:
                dy = y - cropTopLeft.y;
                if (isCenterInImage(new PointF(cropTopLeft.x + dy, cropTopLeft.y + dy)))
                    cropTopLeft.set(cropTopLeft.x + dy, cropTopLeft.y + dy);
                break;
            case 3:
                dx = x - cropBottomRight.x;
                if (isCenterInImage(new PointF(cropBottomRight.x + dx, cropBottomRight.y + dx)))
                    cropBottomRight.set(cropBottomRight.x + dx, cropBottomRight.y + dx);
                break;
            case 4:
                dy = y - cropBottomRight.y;
                if (isCenterInImage(new PointF(cropBottomRight.x + dy, cropBottomRight.y + dy)))
                    cropBottomRight.set(cropBottomRight.x + dy, cropBottomRight.y + dy);
                break;
        }
    }

    /**
     * Tests the left, top, right and bottom edge lines in that order, each within 10 pixels, and
     * ignores the other axis, so x=105 with the left edge at 100 returns 1 at any height.
     */
    private static int findHitCorner(float x, float y) {
        int HIT_PADDING = 10;
        if (x >= cropTopLeft.x - HIT_PADDING && x <= cropTopLeft.x + HIT_PADDING)
            return 1;
        if (y >= cropTopLeft.y - HIT_PADDING && y <= cropTopLeft.y + HIT_PADDING)
            return 2;
        if (x >= cropBottomRight.x - HIT_PADDING && x <= cropBottomRight.x + HIT_PADDING)
            return 3;
        if (y >= cropBottomRight.y - HIT_PADDING && y <= cropBottomRight.y + HIT_PADDING)
            return 4;
        return 0;
    }

    /**
     * Initialize components
     */
    private void initialize() {
        //Configure the paint we'll use to draw the rectangle
        paint.setColor(Color.YELLOW);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.CropStroke));
        //Initialize the points
        cropTopLeft = new Point();
        cropBottomRight = new Point();
        cropCenter = new Point();
        lastTouch = new Point();
    }

    private static boolean isInsideCrop(float x, float y) {
        int HIT_PADDING = 10;
        return (x >= cropTopLeft.x - HIT_PADDING && x <= cropBottomRight.x + HIT_PADDING
                && y >= cropTopLeft.y - HIT_PADDING && y <= cropBottomRight.y + HIT_PADDING);
    }

    /**
     * Check if the given point lies inside the displayed image
     * @return True if the point is inside the image
     */
    private boolean isCenterInImage(PointF center) {
        //Extract the scaling values from the current image matrix
        float[] f = new float[9];
        // The matrix scale maps the drawable's intrinsic size to its on-screen size, and the image
        // is measured around cropCenter.
        getImageMatrix().getValues(f);
        //Calculate the actual dimensions
        int scaledImageWidth = Math.round(getDrawable().getIntrinsicWidth() * f[Matrix.MSCALE_X]);
        int scaledImageHeight = Math.round(getDrawable().getIntrinsicHeight() * f[Matrix.MSCALE_Y]);
        // Example: cropCenter.x 400, intrinsic width 1000 and scale 0.5 give a scaled width of
        // 500, so x is accepted from 150 to 650.
        if (center.x >= cropCenter.x - scaledImageWidth / 2 && center.x <= cropCenter.x + scaledImageWidth / 2
                && center.y >= cropCenter.y - scaledImageHeight / 2 && center.y <= cropCenter.y + scaledImageHeight / 2)
            return true;
        return false;
    }

    /**
     * Returns an array of bytes representing the cropped image
     * @return byte array
     */
    public byte[] getCroppedImage() {
        BitmapDrawable drawable = (BitmapDrawable) getDrawable();
        //Calculate the X-axis
        float xAxis = cropTopLeft.x - cropCenter.x + drawable.getBitmap().getWidth() / 2;
        float yAxis = cropTopLeft.y - cropCenter.y + drawable.getBitmap().getHeight() / 2;
        //Crop the bitmap corresponding
        Bitmap croppedBitmap = Bitmap.createBitmap(drawable.getBitmap(), (int) xAxis,
                (int) yAxis, cropBottomRight.x - cropTopLeft.x, cropBottomRight.y - cropTopLeft.y);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        //Compress the cropped image
        croppedBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * Will reposition the crop rectangle to the center of this view
     */
    public void resetCropRect() {
        // An 800x600 view with a 300x200 crop gives centre (400,300), top-left (250,200) and
        // bottom-right (550,400). The view must be laid out, because its width and height are zero
        // before that.
        cropCenter.set(getWidth() / 2, getHeight() / 2);
        cropTopLeft.set((getWidth() - cropWidth) / 2, (getHeight() - cropHeight) / 2);
        cropBottomRight.set(cropTopLeft.x + cropWidth, cropTopLeft.y + cropHeight);
    }

    /**
     * Will calculate the max dimension for the crop selection based on the view's size
     */
    public void clampCropSize(int width, int height) {
        //Limit crop rectangle size to match the image view' size
        if (cropWidth > getWidth()) {
            // The other side is scaled by the same ratio, so 300x200 in a 240-wide view becomes
            // 240x160; the drawn rectangle changes only when resetCropRect runs.
            cropHeight = (getWidth() * cropHeight) / cropWidth;
            cropWidth = getWidth();
        }
        if (cropHeight > getHeight()) {
            cropWidth = (getHeight() * cropWidth) / cropHeight;
            cropHeight = getHeight();
        }
        invalidate();
    }

    /**
     * A top-left at (0,0), which is what initialize leaves, makes onDraw centre the rectangle
     * before drawing it, and a rectangle dragged exactly onto the origin is recentred as well.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //Will render the image onto the canvas
        super.onDraw(canvas);
        //Move the selection to the center
        if (cropTopLeft.equals(0, 0))
            resetCropRect();
        //Draw the crop rectangle
        canvas.drawRect(cropTopLeft.x, cropTopLeft.y, cropBottomRight.x, cropBottomRight.y, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch.set((int) event.getX(), (int) event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves outside the padded rectangle are ignored and leave lastTouch unchanged.
                if (isInsideCrop(event.getX(), event.getY())) {
                    moveSelection((int) event.getX(), (int) event.getY());
                    invalidate();
                    // Updated after each move so the next dx and dy are steps between events, not
                    // totals since touch-down.
                    lastTouch.set((int) event.getX(), (int) event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
                lastTouch = new Point();
                break;
        }
        // Consuming every event keeps the later MOVE and UP events coming to this view.
        return true;
    }
}
