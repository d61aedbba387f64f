package app.util;

import android.content.Context;

import java.io.File;

/**
 * Where the snapshot of an intercom call is kept: one JPEG file per call id in the app's files.
 */
public final class SnapshotFileUtils {

    private static final String SNAPSHOT_DIR = "call_snapshots";

    private SnapshotFileUtils() {
    }

    /** The snapshot file of the call; the folder is made when missing, the file is not. */
    public static File getSnapshotFile(String callId, Context context) {
        File dir = new File(context.getFilesDir(), SNAPSHOT_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, callId + ".jpg");
    }
}
