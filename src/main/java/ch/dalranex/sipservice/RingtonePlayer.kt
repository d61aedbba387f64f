/*
 * Rings and vibrates for an incoming call according to the device ringer mode, using a ringtone
 * URI resolved once when the object is built. playRingtone and stopRingtone both run under one
 * Mutex, so a stop cannot interleave with the creation of a new Ringtone. They share the ringtone
 * field, which play fills and stop reads. Failures are logged or swallowed rather than thrown.
 */
package ch.dalranex.sipservice

import android.Manifest
import android.content.Context
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RingtonePlayer(
    private val context: Context,
    private val vibrator: Vibrator,
    private val audioManager: AudioManager,
) {

    /**
     * Resolved only at construction, so a later change of the device ringtone is not picked up by
     * this instance.
     */
    private var ringtoneUri: Uri? = try {
        RingtoneManager.getActualDefaultRingtoneUri(
            context,
            RingtoneManager.TYPE_RINGTONE
        )
    } catch (e: SecurityException) {
        // Samsung devices may throw this for a missing WRITE_SETTINGS permission;
        // that case is not reported, everything else is.
        val errorMessage = e.message
        if (errorMessage == null) {
            FirebaseCrashlytics.getInstance().recordException(e)
        } else if (!(errorMessage.contains(
                Manifest.permission.WRITE_SETTINGS,
                ignoreCase = true
            ) && Build.BRAND.equals(
                "samsung",
                ignoreCase = true
            ))
        ) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // Either branch falls back to the system default ringtone URI.
        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
    }

    private var ringtone: Ringtone? = null

    private val mutex = Mutex()

    companion object {
        // Read as: start at once, vibrate 1000 ms, pause 1000 ms; repeat index 0 in vibrate()
        // loops the whole pattern until the vibrator is cancelled.
        private val VIBRATION_PATTERN = longArrayOf(0, 1000, 1000)
    }

    private fun vibrate() {
        // From API level S, the same repeating pattern is played through a VibrationEffect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            vibrator.vibrate(
                VibrationEffect.createWaveform(VIBRATION_PATTERN, 0)
            )
        } else {
            vibrator.vibrate(VIBRATION_PATTERN, 0)
        }
    }

    suspend fun playRingtone() {
        mutex.withLock {
            try {
                // Silent mode falls into the else branch, so nothing rings or vibrates.
                when (audioManager.ringerMode) {
                    AudioManager.RINGER_MODE_VIBRATE -> {
                        vibrate()
                    }
                    AudioManager.RINGER_MODE_NORMAL -> {
                        vibrate()
                        // A new Ringtone is created on each call; any earlier one is stopped first.
                        // The field holds only the latest one, which stopRingtone stops.
                        ringtone?.stop()
                        ringtone = RingtoneManager.getRingtone(context, ringtoneUri)
                        ringtone?.play()
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                // Errors are logged and not rethrown, so a failed ringtone never fails the caller.
                SipLogger.error("SipRingtoneManager", "Error while trying to play ringtone!", e)
            }
        }
    }

    suspend fun stopRingtone() {
        mutex.withLock {
            // Vibration is cancelled unconditionally, since playRingtone starts it in both vibrate
            // and normal modes.
            vibrator.cancel()
            // The field is not cleared here, so the next playRingtone stops it again before
            // replacing it; exceptions from stopping are ignored.
            ringtone.let {
                try {
                    if (it?.isPlaying == true) {
                        it.stop()
                    }
                } catch (e: Exception) {
                }
            }
        }
    }
}
