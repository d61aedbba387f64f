/*
 * Publishes call lifecycle events to collectors through a shared flow. Each notify method returns
 * at once and emits from a coroutine launched on the given scope, so delivery happens later.
 */
package ch.dalranex.sipservice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class CallStateTracker(private val scope: CoroutineScope) {

    // Replays the latest call state to new subscribers
    private val stateFlow = MutableSharedFlow<CallEvent>(replay = 1)

    fun notifyCallEnded() {
        scope.launch { stateFlow.emit(CallEvent.CALL_ENDED) }
    }

    fun notifyInCall() {
        scope.launch { stateFlow.emit(CallEvent.IN_CALL) }
    }

    fun notifyCallStarted() {
        scope.launch { stateFlow.emit(CallEvent.CALL_STARTED) }
    }

    /**
     * Exposes a read-only view so collectors cannot emit, and a new collector first receives the
     * latest event.
     */
    fun getStateFlow(): SharedFlow<CallEvent> = stateFlow.asSharedFlow()

}
