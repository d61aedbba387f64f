/*
 * Grabs one frame from an MJPEG stream at a URL as a Bitmap. fetchSnapshot turns the Rx
 * subscription from Mjpeg.open into a suspending call. Once a stream arrives, readBitmap decodes a
 * single frame on the IO dispatcher and closes the streams. The subscription is disposed after the
 * frame is read or when the wait is cancelled, which includes the timeout.
 */
package snapshot

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.github.niqdev.mjpeg.Mjpeg
import com.github.niqdev.mjpeg.MjpegInputStream
import com.github.niqdev.mjpeg.MjpegInputStreamDefault
import io.reactivex.disposables.Disposable
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class SnapshotHelper(private val scope: CoroutineScope, private val context: Context, private val ioDispatcher: CoroutineDispatcher) {
    /**
     * Suspends until a frame is read, opening fails (null) or the timeout runs out; on expiry withTimeout throws
     * TimeoutCancellationException rather than returning null.
     */
    suspend fun fetchSnapshot(url: String, timeout: Long) : Bitmap? {
        // Set inside the withTimeout block and returned after it ends.
        var bitmap : Bitmap? = null

        withTimeout(timeout) {
            bitmap = suspendCancellableCoroutine { continuation ->
                var disposable: Disposable? = null
                // Declared before subscribe so the callbacks and the cancellation handler can
                // reach it; they use ?. because it is only assigned once subscribe returns.
                disposable = Mjpeg.newInstance()
                        .credential("", "")
                        .open(url, 10)
                        .subscribe({
                           // A null stream resumes nothing, so the call then waits until the
                           // timeout fires.
                           mjpegInputStream -> if (mjpegInputStream != null) {
                                // Runs in the helper's own scope, so a timeout does not stop the
                                // read; resuming an already cancelled continuation is ignored.
                                scope.launch {
                                    val newBitmap = readBitmap(mjpegInputStream)
                                    disposable?.dispose()
                                    continuation.resume(newBitmap)
                                }
                        }
                        }, { throwable ->
                            Log.e("VPSnapshotHelper", "Error ${throwable?.message} occurred while obtaining the snapshot bitmap", throwable)
                            // An open error gives a null result instead of an exception.
                            continuation.resume(null)
                        })

                // Runs on timeout or caller cancellation and ends the Rx subscription.
                continuation.invokeOnCancellation { throwable ->
                    Log.e("VPSnapshotHelper", "Error ${throwable?.message} occurred while obtaining the snapshot bitmap", throwable)
                    disposable?.dispose()
                }
            }
        }

        return bitmap
    }

    /**
     * Reads exactly one frame and returns null if reading throws.
     */
    private suspend fun readBitmap(mjpegInputStream: MjpegInputStream) : Bitmap? = withContext(ioDispatcher) {
        val mjpegInputStreamDefault = MjpegInputStreamDefault(mjpegInputStream)
        try {
            return@withContext mjpegInputStreamDefault.readMjpegFrame()
        } catch (exc: Exception) {
            Log.e("VPSnapshotHelper", "Error ${exc.message} occurred while obtaining the snapshot bitmap from the mjpeg stream", exc)

        } finally {
            // Both the wrapper and the underlying stream are closed, on success or failure alike.
            mjpegInputStreamDefault.close()
            mjpegInputStream.close()
        }

        return@withContext null
    }
}
