/*
 * Mutable carrier for a single logging call. LogAdapter fills each field through the setters and
 * then queues the event. getLogger is the only getter in the class.
 */
package logging.impl;

import logging.api.Marker;
import logging.util.Logger;

public class LogEvent implements LoggingEvent {
    Level level;
    String loggerName;
    Logger logger;
    String threadName;
    String message;
    /**
     * Null for message-only and throwable calls; for array calls with no throwable, this is the
     * caller's own array.
     */
    Object[] arguments;
    /**
     * Milliseconds since the epoch, as returned by System.currentTimeMillis.
     */
    long timestamp;
    Throwable throwable;

    @Override
    public Logger getLogger() {
        return logger;
    }
    public void setArguments(Object[] arguments) {
        this.arguments = arguments;
    }
    public void setLevel(Level level) {
        this.level = level;
    }
    public void setLogger(Logger logger) {
        this.logger = logger;
    }
    public void setLoggerName(String loggerName) {
        this.loggerName = loggerName;
    }
    public void setMarker(Marker marker) {
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }
    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
