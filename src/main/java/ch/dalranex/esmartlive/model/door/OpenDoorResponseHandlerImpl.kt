package ch.dalranex.esmartlive.model.door

import ch.dalranex.esmartlive.newui.model.door.OpenDoorResponse

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Turns the gateway's answers to an open-door request into a stream of responses, emitted on the
 * given scope.
 */
class OpenDoorResponseHandlerImpl @Inject constructor(
    private val scope: CoroutineScope
) : OpenDoorResponseHandler {
    private val responses = MutableSharedFlow<OpenDoorResponse>()

    override fun getResponses(): SharedFlow<OpenDoorResponse> = responses

    override fun onOpenDoorError(str: String) {
        scope.launch { responses.emit(OpenDoorResponse.Error(str)) }
    }

    override fun onOpenDoorSuccess(i: Int) {
        scope.launch { responses.emit(OpenDoorResponse.Success(i)) }
    }
}
