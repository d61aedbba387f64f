/*
 * Stand-in for com.github.niqdev:mjpeg-view (MJPEG camera stream library, not served by any
 * registry): a plain surface view standing where the camera stream is shown.
 */
package com.github.niqdev.mjpeg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class MjpegSurfaceView extends SurfaceView {
    public MjpegSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
