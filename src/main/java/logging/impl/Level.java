package logging.impl;

/**
 * Severity of a log event.
 */
public enum Level {
    ERROR, WARN, INFO, DEBUG, TRACE
}
