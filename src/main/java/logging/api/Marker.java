package logging.api;

/**
 * A named tag that a log event may carry.
 */
public interface Marker {
}
