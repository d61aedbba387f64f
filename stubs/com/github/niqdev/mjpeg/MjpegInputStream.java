/*
 * Stand-in for com.github.niqdev:mjpeg-view (MJPEG camera stream library, not served by any
 * registry): the stream of an MJPEG source.
 */
package com.github.niqdev.mjpeg;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.InputStream;

public class MjpegInputStream extends DataInputStream {
    public MjpegInputStream(InputStream in) {
        super(new BufferedInputStream(in));
    }
}
