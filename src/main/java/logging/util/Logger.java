package logging.util;

/**
 * A named logger that log events refer to.
 */
public interface Logger {

    String getName();
}
