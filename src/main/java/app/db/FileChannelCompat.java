package app.db;

import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

/**
 * Gives the stream's channel as the platform's FileChannel.
 */
public abstract class FileChannelCompat {
    public static FileChannel getChannel(FileOutputStream fileOutputStream) {
        return fileOutputStream.getChannel();
    }
}
