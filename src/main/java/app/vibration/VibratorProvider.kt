/*
 * Returns the device's default Vibrator, picking the system service by the running API level.
 */
package app.vibration

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager

object VibratorProvider {

    fun getVibrator(
        context: Context
    ): Vibrator {
        // From API 31 (S) the vibrator is taken from VibratorManager. Older releases read
        // VIBRATOR_SERVICE directly.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager

            vibratorManager.defaultVibrator!!
        } else {
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

}
