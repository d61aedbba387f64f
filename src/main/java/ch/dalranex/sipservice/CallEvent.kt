package ch.dalranex.sipservice

/**
 * The stages of an intercom call that CallStateTracker replays to the call screen.
 */
enum class CallEvent {
    CALL_STARTED, IN_CALL, CALL_ENDED
}
