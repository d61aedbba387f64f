/*
 * Static helpers for Android bitmaps: letterboxing into a fixed-size black frame, uniform scaling
 * through a matrix, and decoding from or saving to files. The file helpers print IO errors and
 * then return null or nothing instead of throwing.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class BitmapUtils {

    public static Bitmap fitBitmap(Bitmap source, int targetWidth, int targetHeight) {

        int srcWidth, srcHeight;

        // Portrait sources are fitted to the target height. Other sources are fitted to the target
        // width, then shrunk to the target height if they are still too tall. For example, 400x300
        // into 200x100 gives width 200 and height 150; 150 is more than 100, so width becomes
        // 200*100/150 = 133 and height becomes 100. Integer division truncates each step.
        if (source.getHeight() > source.getWidth()) {
            srcHeight = targetHeight;
            srcWidth = (source.getWidth() * targetHeight) / source.getHeight();
        } else {
            srcWidth = targetWidth;
            srcHeight = (source.getHeight() * targetWidth) / source.getWidth();
            if (srcHeight > targetHeight) {
                srcWidth = (targetWidth * targetHeight) / srcHeight;
                srcHeight = targetHeight;
            }
        }

        float left = 0, top = 0, right, bottom;
        // A narrower fit is centred horizontally over the full height, and any other fit is
        // centred vertically. The halving is integer division before the float conversion, so 133
        // inside 200 gives left 33 and right 166.
        if (srcWidth < targetWidth) {
            left = (targetWidth - srcWidth) / 2;
            right = left + srcWidth;
            bottom = targetHeight;
        } else {
            top = (targetHeight - srcHeight) / 2;
            right = left + srcWidth;
            bottom = top + srcHeight;
        }
        RectF dstRect = new RectF(left, top, right, bottom);

        // The output keeps the source config, and the black fill becomes the letterbox bars around
        // the drawn image.
        Bitmap dest = Bitmap.createBitmap(targetWidth, targetHeight, source.getConfig());
        Canvas canvas = new Canvas(dest);

        canvas.drawColor(Color.BLACK);
        // A null source rect draws the whole source, stretched into dstRect.
        canvas.drawBitmap(source, null, dstRect, null);

        return dest;

    }

    /**
     * The output size is the scaled size truncated to int, so 101x50 at 0.5 becomes 50x25. A scale
     * that truncates a side to 0 makes createBitmap throw. The output is always ARGB_8888, and
     * bitmap filtering smooths the resampled pixels.
     */
    public static Bitmap scaleBitmap(Bitmap bit, float scale) {
        float scaleWidth = bit.getWidth() * scale;
        float scaleHeight = bit.getHeight() * scale;

        Matrix matrix = new Matrix();
        matrix.preScale(scale, scale);

        Paint paint = new Paint();
        paint.setFilterBitmap(true);

        Bitmap newbit = Bitmap.createBitmap((int) scaleWidth, (int) scaleHeight, Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(newbit);
        tempCanvas.drawBitmap(bit, matrix, paint);
        return newbit;
    }

    /**
     * Returns null on an IO error, and also when BitmapFactory cannot decode the stream. The Rect
     * receives padding output that is then discarded.
     */
    public static Bitmap decodeBitmapFile(File bitmapFile) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        Bitmap bitmap;
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try (final InputStream fis = new FileInputStream(bitmapFile)) {
            bitmap = BitmapFactory.decodeStream(fis, new Rect(), opt);
        } catch (IOException ex) {
            ex.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Writes JPEG at quality 100 and overwrites the file, so any alpha is lost. Errors are printed
     * and swallowed, so the caller cannot tell that the save failed.
     */
    public static void saveBitmapToFile(Bitmap pic, File pictureFile) {
        try (FileOutputStream fos = new FileOutputStream(pictureFile)) {
            pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

}
