/*
 * Forwards start and stop requests to the ringtone player, each in a coroutine launched on the
 * given scope, so callers return immediately.
 */
package ch.dalranex.sipservice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RingtoneController(
    private val scope: CoroutineScope,
    private val sipRingtoneManager: RingtonePlayer
) {
    fun startRingtone() {
        scope.launch {
            sipRingtoneManager.playRingtone()
        }
    }

    fun stopRingtone() {
        scope.launch {
            sipRingtoneManager.stopRingtone()
        }
    }
}
