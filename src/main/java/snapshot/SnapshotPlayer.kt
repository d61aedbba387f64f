package snapshot

import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Log
import com.github.niqdev.mjpeg.Mjpeg
import com.github.niqdev.mjpeg.MjpegInputStream
import com.github.niqdev.mjpeg.MjpegInputStreamDefault
import com.github.niqdev.mjpeg.MjpegSurfaceView
import io.reactivex.disposables.Disposable
import java.io.IOException

/**
 * Shows the door camera's MJPEG stream on the call screen's surface and keeps the last frame read,
 * which is the call's snapshot. A snapshot URL gives one frame; a video URL gives frames until
 * stop() or another play().
 */
class SnapshotPlayer(private val view: MjpegSurfaceView) {

    @Volatile
    private var lastFrame: Bitmap? = null

    @Volatile
    private var active = true

    /** The stream being played; a reader whose stream is no longer this one stops. */
    @Volatile
    private var currentStream: Any? = null
    private var snapshotDisposable: Disposable? = null
    private var streamDisposable: Disposable? = null

    fun setSnapshotUrl(url: String) {
        snapshotDisposable?.dispose()
        snapshotDisposable = Mjpeg.newInstance()
            .credential("", "")
            .open(url, TIMEOUT_SECONDS)
            .subscribe({ stream -> read(stream, null) }, { error -> Log.e(TAG, "Snapshot not read: ${error.message}", error) })
    }

    fun play(url: String?) {
        if (url == null) {
            return
        }
        active = true
        streamDisposable?.dispose()
        val token = Any()
        currentStream = token
        streamDisposable = Mjpeg.newInstance()
            .credential("", "")
            .open(url, TIMEOUT_SECONDS)
            .subscribe({ stream -> read(stream, token) }, { error -> Log.e(TAG, "Video not played: ${error.message}", error) })
    }

    /** Ends the stream; the last frame stays available as the snapshot. */
    fun stop() {
        currentStream = null
        streamDisposable?.dispose()
        streamDisposable = null
        snapshotDisposable?.dispose()
        snapshotDisposable = null
    }

    /** While inactive, frames are still read and kept but not drawn. */
    fun setActive(active: Boolean) {
        this.active = active
    }

    fun getSnapshot(): Bitmap? = lastFrame

    /** Reads one frame when token is null, else frames for as long as the token is current. */
    private fun read(stream: MjpegInputStream, token: Any?) {
        val frames = MjpegInputStreamDefault(stream)
        try {
            do {
                val frame = frames.readMjpegFrame() ?: break
                lastFrame = frame
                if (active) {
                    draw(frame)
                }
            } while (token != null && token === currentStream)
        } catch (e: IOException) {
            Log.w(TAG, "Camera stream ended: ${e.message}")
        } finally {
            frames.close()
            stream.close()
        }
    }

    private fun draw(frame: Bitmap) {
        val holder = view.holder
        val canvas = holder.lockCanvas() ?: return
        try {
            canvas.drawBitmap(frame, null, Rect(0, 0, canvas.width, canvas.height), null)
        } finally {
            holder.unlockCanvasAndPost(canvas)
        }
    }

    private companion object {
        const val TAG = "SnapshotPlayer"
        const val TIMEOUT_SECONDS = 10
    }
}
