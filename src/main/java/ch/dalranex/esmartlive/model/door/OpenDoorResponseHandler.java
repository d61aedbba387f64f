/*
 * Interface with door-opening success and error callbacks plus a SharedFlow of OpenDoorResponse
 * values.
 */
package ch.dalranex.esmartlive.model.door;

import ch.dalranex.esmartlive.newui.model.door.OpenDoorResponse;

import kotlinx.coroutines.flow.SharedFlow;

public interface OpenDoorResponseHandler {
    SharedFlow<OpenDoorResponse> getResponses();

    void onOpenDoorError(String str);

    void onOpenDoorSuccess(int i);
}
