package events;

/**
 * How urgently an event is delivered.
 */
public enum Priority {
    HIGHEST
}
