package events;

/**
 * The bus that hands events to their consumers.
 */
public interface EventBus {
}
