/*
 * Holds an event's code, payload and priority unchanged after construction; payload and priority
 * are checked for null up front, the code is not.
 */
package events;

/**
 * An event with an optional code, its payload and its priority.
 */
final class PrioritizedEventImpl extends PrioritizedEvent {
    private final Integer code;
    private final Object payload;
    private final Priority priority;

    PrioritizedEventImpl(Integer code, Object payload, Priority priority) {
        if (payload == null) {
            throw new NullPointerException("Null payload");
        }
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        // getCode may thus return null, unlike the other two getters.
        this.code = code;
        this.payload = payload;
        this.priority = priority;
    }

    @Override
    public Integer getCode() {
        return code;
    }

    @Override
    public Object getPayload() {
        return payload;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }
}
