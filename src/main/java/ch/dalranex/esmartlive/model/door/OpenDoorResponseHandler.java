package ch.dalranex.esmartlive.model.door;

import oa.h_2;

/**
 * Receives the outcome of an open-door request, either an error text or an int.
 */
public interface OpenDoorResponseHandler {
    h_2 getResponses();

    void onOpenDoorError(String str);

    void onOpenDoorSuccess(int i);
}
