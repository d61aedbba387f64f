package app.db;

import j$.nio.channels.DesugarChannels;

import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

/**
 * Passes the stream's channel through DesugarChannels so callers get the desugared library's
 * FileChannel form.
 */
public abstract class FileChannelCompat {
    public static FileChannel getChannel(FileOutputStream fileOutputStream) {
        return DesugarChannels.convertMaybeLegacyFileChannelFromLibrary(fileOutputStream.getChannel());
    }
}
