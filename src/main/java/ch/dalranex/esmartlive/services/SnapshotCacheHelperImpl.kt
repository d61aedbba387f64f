/*
 * Caches a call's snapshot image in its per-call file and records that file's URI on the stored
 * call. process does nothing without a snapshot URL, downloads only when the file is missing, and
 * writes to the repository only when the stored URI differs.
 */
package ch.dalranex.esmartlive.services

import android.content.Context
import app.repository.CallarenCallRepository
import app.util.BitmapUtils
import app.util.SnapshotFileUtils
import snapshot.SnapshotHelper
import snapshot.CallarenApi

class SnapshotCacheHelperImpl(
    private val callarenCallRepository: CallarenCallRepository,
    private val callarenSnapshotHelper: SnapshotHelper,
    private val context: Context
) : AlertProcessor {
    override suspend fun process(callarenApi: CallarenApi) {
        val snapshotUrl = callarenApi.snapshotUrl ?: return
        val snapshotFile = SnapshotFileUtils.getSnapshotFile(callarenApi.callId, this.context)

        if (!snapshotFile.exists()) {
            // A null result saves nothing, so the URI step below is then skipped.
            val bitmap = callarenSnapshotHelper.fetchSnapshot(snapshotUrl, 3000L)
            if (bitmap != null) {
                BitmapUtils.saveBitmapToFile(bitmap, snapshotFile)
            }
        }

        val call = callarenCallRepository.getCall(callarenApi.callId)
        // Example: an empty stored snapshotUri with a saved file gets the file's URI, and a second
        // run finds them equal and writes nothing.
        if (call != null && snapshotFile.exists() && (call.snapshotUri.isEmpty() || call.snapshotUri != snapshotFile.toURI().toString())) {
            callarenCallRepository.updateSnapshot(callarenApi.callId, snapshotFile.toURI().toString())
        }
    }
}
