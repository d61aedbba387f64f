/*
 * Result of an open-door request: either an error message or a success id.
 */
package ch.dalranex.esmartlive.newui.model.door

sealed class OpenDoorResponse {
    data class Error(val message: String) : OpenDoorResponse()

    data class Success(val id: Int) : OpenDoorResponse()
}
