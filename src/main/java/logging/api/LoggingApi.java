/*
 * Methods are named by level plus argument form (Single, Pair, Array, Message, Throwable), but not
 * each level has each form, and only error and trace have an enabled check.
 */
package logging.api;

/**
 * The logging calls that a logger offers: one method for each level and argument form.
 */
public interface LoggingApi {

    /**
     * The unsuffixed error, info and warn take one argument, like the Single forms of trace and
     * debug.
     */
    void error(String message, Object o);
    void info(String message, Object o);
    void warn(String message, Object o);
    /**
     * Array forms take varargs, so any number of arguments.
     */
    void debugArray(String message, Object... objects);
    void debugPair(String message, Object o1, Object o2);
    boolean isErrorEnabled();
    void warnThrowable(String message, Throwable throwable);
    String getName();
    void traceSingle(String message, Object o);
    void debugThrowable(String message, Throwable throwable);
    void errorThrowable(String message, Throwable throwable);
    void warnMessage(String message);
    void tracePair(String message, Object o1, Object o2);
    void traceArray(String message, Object... objects);
    void traceMessage(String message);
    void warnArray(String message, Object... objects);
    void infoArray(String message, Object... objects);
    void warnPair(String message, Object o1, Object o2);
    void debugMessage(String message);
    boolean isTraceEnabled();
    void errorArray(String message, Object... objects);
    void debugSingle(String message, Object o);
}
