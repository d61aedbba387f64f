/*
 * Stand-in for com.github.niqdev:mjpeg-view (MJPEG camera stream library, not served by any
 * registry): reads one JPEG frame after another out of an MJPEG stream.
 */
package com.github.niqdev.mjpeg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class MjpegInputStreamDefault extends MjpegInputStream {
    public MjpegInputStreamDefault(InputStream in) {
        super(in);
    }

    /** The next frame: the bytes from a JPEG start marker (FFD8) to its end marker (FFD9). */
    public Bitmap readMjpegFrame() throws IOException {
        int previous = -1;
        int current;
        while (!((current = readByte(this)) == 0xD8 && previous == 0xFF)) {
            previous = current;
        }
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(0xFF);
        frame.write(0xD8);
        previous = 0xD8;
        while (true) {
            current = readByte(this);
            frame.write(current);
            if (previous == 0xFF && current == 0xD9) {
                break;
            }
            previous = current;
        }
        byte[] bytes = frame.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private static int readByte(InputStream in) throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new EOFException("End of the MJPEG stream");
        }
        return b;
    }
}
