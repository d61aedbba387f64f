/*
 * Callback contract for handling a prioritized event with access to a bus.
 */
package events;

public interface EventConsumer {
    void accept(PrioritizedEvent event, EventBus bus);
}
