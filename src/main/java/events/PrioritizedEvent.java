/*
 * Abstract event that carries a nullable code, a payload and a priority. The factory builds a
 * code-less event at the highest priority.
 */
package events;

public abstract class PrioritizedEvent {

    public static PrioritizedEvent of(Object payload) {
        return new PrioritizedEventImpl(null, payload, Priority.HIGHEST);
    }

    public abstract Integer getCode();

    public abstract Object getPayload();

    public abstract Priority getPriority();
}
