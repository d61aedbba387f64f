// Stand-in for com.theartofdev.edmodo:android-image-cropper (CropImage), which no registry here
// serves. The builder asks for the library's crop screen with request code 203 and the source Uri
// and options as extras; getActivityResult reads the result Uri back from the answer.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    static final String CROP_ACTIVITY = "com.theartofdev.edmodo.cropper.CropImageActivity";

    private CropImage() {}

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The result carried by the crop screen's answer, or null when the answer has none. */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        // The result extra is read as a bare Uri and wrapped, so an answer without one still gives
        // a result, with a null getUri; the library stores a parcelable ActivityResult there and
        // returns null when it is missing.
        Uri uri = data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT);
        return new ActivityResult(uri);
    }

    public static final class ActivityResult extends CropImageView.CropResult {
        ActivityResult(Uri uri) {
            super(uri);
        }
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private int requestedWidth;
        private int requestedHeight;
        private CropImageView.RequestSizeOptions requestedSizeOptions = CropImageView.RequestSizeOptions.NONE;
        private int aspectRatioX = 1;
        private int aspectRatioY = 1;
        private boolean fixAspectRatio;
        private boolean autoZoomEnabled = true;
        private boolean allowRotation = true;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setRequestedSize(int width, int height, CropImageView.RequestSizeOptions options) {
            requestedWidth = width;
            requestedHeight = height;
            requestedSizeOptions = options;
            return this;
        }

        /** Sets the aspect ratio and fixes it. */
        public ActivityBuilder setAspectRatio(int x, int y) {
            aspectRatioX = x;
            aspectRatioY = y;
            fixAspectRatio = true;
            return this;
        }

        public ActivityBuilder setAutoZoomEnabled(boolean enabled) {
            autoZoomEnabled = enabled;
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fix) {
            fixAspectRatio = fix;
            return this;
        }

        public ActivityBuilder setAllowRotation(boolean allow) {
            allowRotation = allow;
            return this;
        }

        /**
         * The options go out as separate named extras and are never checked, while the library
         * packs them into one options parcel and validates it here, throwing on bad values.
         */
        public Intent getIntent(Context context) {
            Intent intent = new Intent();
            intent.setClassName(context, CROP_ACTIVITY);
            intent.putExtra(CROP_IMAGE_EXTRA_SOURCE, source);
            intent.putExtra("requestedWidth", requestedWidth);
            intent.putExtra("requestedHeight", requestedHeight);
            intent.putExtra("requestedSizeOptions", requestedSizeOptions.name());
            intent.putExtra("aspectRatioX", aspectRatioX);
            intent.putExtra("aspectRatioY", aspectRatioY);
            intent.putExtra("fixAspectRatio", fixAspectRatio);
            intent.putExtra("autoZoomEnabled", autoZoomEnabled);
            intent.putExtra("allowRotation", allowRotation);
            return intent;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(getIntent(context), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
