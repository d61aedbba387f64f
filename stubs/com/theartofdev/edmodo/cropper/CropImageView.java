// Stand-in for com.theartofdev.edmodo:android-image-cropper (CropImageView), which no registry
// here serves: only the request size options and the crop result that the app reads.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public class CropImageView {

    public enum RequestSizeOptions {
        NONE,
        RESIZE_INSIDE,
        RESIZE_FIT,
        RESIZE_EXACT
    }

    public static class CropResult {
        private final Uri uri;

        public CropResult(Uri uri) {
            this.uri = uri;
        }

        /** The Uri of the cropped image, or null when there is none. */
        public Uri getUri() {
            return uri;
        }
    }
}
