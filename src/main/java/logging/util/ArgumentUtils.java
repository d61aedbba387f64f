package logging.util;

/**
 * Splits a trailing throwable off the arguments of a log call.
 */
public final class ArgumentUtils {

    private ArgumentUtils() {
    }

    /**
     * The last argument if it is a throwable, else null.
     */
    public static Throwable extractThrowable(Object[] arguments) {
        if (arguments == null || arguments.length == 0) {
            return null;
        }
        Object last = arguments[arguments.length - 1];
        return last instanceof Throwable ? (Throwable) last : null;
    }

    /**
     * A copy of the arguments without the last one.
     */
    public static Object[] extractArguments(Object[] arguments) {
        if (arguments == null || arguments.length == 0) {
            throw new IllegalStateException("non-sensical empty or null argument array");
        }
        Object[] trimmed = new Object[arguments.length - 1];
        System.arraycopy(arguments, 0, trimmed, 0, trimmed.length);
        return trimmed;
    }
}
