// Stand-in for com.theartofdev.edmodo:android-image-cropper (CropImageActivity), which no registry
// here serves. With no one to drag a crop frame, it takes the largest centred crop of the requested
// aspect ratio (when fixed), scales it to fit the requested size (RESIZE_FIT, RESIZE_INSIDE,
// RESIZE_EXACT), saves it as a JPEG in the cache and answers with its Uri; a source that can't be
// read gives RESULT_CANCELED.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Unlike the library's crop screen, it shows no window and finishes at once, answering with the
 * plain Uri under the result extra instead of an ActivityResult parcel.
 */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri source = request.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        Uri result = null;
        try {
            result = crop(source, request);
        } catch (IOException | RuntimeException e) {
            // A failure here, like a missing or unreadable source below, ends as RESULT_CANCELED
            // with no data, where the library answers with its error result code and the
            // exception.
            result = null;
        }
        if (result != null) {
            setResult(RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private Uri crop(Uri source, Intent request) throws IOException {
        if (source == null) {
            return null;
        }
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = in == null ? null : BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            return null;
        }
        int x = 0;
        int y = 0;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int ratioX = request.getIntExtra("aspectRatioX", 1);
        int ratioY = request.getIntExtra("aspectRatioY", 1);
        if (request.getBooleanExtra("fixAspectRatio", false) && ratioX > 0 && ratioY > 0) {
            if ((long) width * ratioY > (long) height * ratioX) {
                width = (int) ((long) height * ratioX / ratioY);
                x = (bitmap.getWidth() - width) / 2;
            } else {
                height = (int) ((long) width * ratioY / ratioX);
                y = (bitmap.getHeight() - height) / 2;
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, x, y, Math.max(1, width), Math.max(1, height));
        Bitmap sized = resize(cropped, request);
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            sized.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    private static Bitmap resize(Bitmap bitmap, Intent request) {
        int reqWidth = request.getIntExtra("requestedWidth", 0);
        int reqHeight = request.getIntExtra("requestedHeight", 0);
        String option = request.getStringExtra("requestedSizeOptions");
        if (reqWidth <= 0 || reqHeight <= 0 || option == null
                || CropImageView.RequestSizeOptions.NONE.name().equals(option)) {
            return bitmap;
        }
        if (CropImageView.RequestSizeOptions.RESIZE_EXACT.name().equals(option)) {
            return Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);
        }
        float scale = Math.min((float) reqWidth / bitmap.getWidth(), (float) reqHeight / bitmap.getHeight());
        if (scale >= 1f && CropImageView.RequestSizeOptions.RESIZE_INSIDE.name().equals(option)) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
