/*
 * Implements the logging API by turning each call into a LogEvent and appending it to a queue,
 * instead of writing output. The level-specific methods route through four helpers, one each for a
 * single argument, a pair, an array and a throwable or bare message. Every helper ends in enqueue,
 * which stamps the time, the thread and the logger. Every public method passes a null marker.
 */
package logging.impl;

import logging.api.LoggingApi;
import logging.api.Marker;
import logging.util.ArgumentUtils;
import logging.util.Logger;

import java.util.Queue;

public class LogAdapter implements LoggingApi {
    Logger logger;
    String loggerName;
    /**
     * This is the caller's queue, and events are added in call order from whatever thread logs.
     */
    Queue queue;

    public LogAdapter(Logger logger, Queue queue) {
        this.logger = logger;
        // The name is read once here, so each event carries the value the logger had at
        // construction.
        this.loggerName = logger.getName();
        this.queue = queue;
    }

    @Override
    public void error(String message, Object o) {
        // A single argument is always stored as an argument, even if it is a Throwable, because
        // enqueueSingle does not inspect it.
        enqueueSingle(Level.ERROR,
                null,
                message,
                o);
    }

    @Override
    public void info(String message, Object o) {
        enqueueSingle(Level.INFO,
                null,
                message,
                o);
    }

    @Override
    public void warn(String message, Object o) {
        enqueueSingle(Level.WARN,
                null,
                message,
                o);
    }

    @Override
    public void debugArray(String message, Object... objects) {
        enqueueArray(Level.DEBUG, null, message, objects);
    }

    @Override
    public void debugPair(String message, Object o1, Object o2) {
        enqueueArgs(Level.DEBUG, null, message, o1, o2);
    }

    @Override
    public boolean isErrorEnabled() {
        // This always reports true, so callers never skip building error messages.
        return true;
    }

    @Override
    public void warnThrowable(String message, Throwable throwable) {
        enqueueThrowable(Level.WARN, null, message, throwable);
    }

    @Override
    public String getName() {
        return loggerName;
    }

    @Override
    public void traceSingle(String message, Object o) {
        enqueueSingle(Level.TRACE, null, message, o);
    }

    @Override
    public void debugThrowable(String message, Throwable throwable) {
        enqueueThrowable(Level.DEBUG, null, message, throwable);
    }

    @Override
    public void errorThrowable(String message, Throwable throwable) {
        enqueueThrowable(Level.ERROR, null, message, throwable);
    }

    @Override
    public void warnMessage(String message) {
        // Message-only calls reuse the throwable path with null, which leaves the event's
        // arguments null.
        enqueueThrowable(Level.WARN, null, message, null);
    }

    @Override
    public void tracePair(String message, Object o1, Object o2) {
        enqueueArgs(Level.TRACE, null, message, o1, o2);
    }

    @Override
    public void traceArray(String message, Object... objects) {
        enqueueArray(Level.TRACE, null, message, objects);
    }

    @Override
    public void traceMessage(String message) {
        enqueueThrowable(Level.TRACE, null, message, null);
    }

    @Override
    public void warnArray(String message, Object... objects) {
        enqueueArray(Level.WARN, null, message, objects);
    }

    @Override
    public void infoArray(String message, Object... objects) {
        enqueueArray(Level.INFO, null, message, objects);
    }

    @Override
    public void warnPair(String message, Object o1, Object o2) {
        enqueueArgs(Level.WARN, null, message, o1, o2);
    }

    @Override
    public void debugMessage(String message) {
        enqueueThrowable(Level.DEBUG, null, message, null);
    }

    @Override
    public boolean isTraceEnabled() {
        // This always reports true, so trace calls are never filtered by callers that check first.
        return true;
    }

    @Override
    public void errorArray(String message, Object... objects) {
        enqueueArray(Level.ERROR, null, message, objects);
    }

    @Override
    public void debugSingle(String message, Object o) {
        enqueueSingle(Level.DEBUG, null, message, o);
    }

    private void enqueue(Level level, Marker marker, String message,
                         Object[] arguments, Throwable throwable) {

        LogEvent logEvent = new LogEvent();
        // The time and thread name are taken on the logging thread at call time, not when the
        // queue is drained.
        logEvent.setTimestamp(System.currentTimeMillis());
        logEvent.setLevel(level);
        logEvent.setLogger(this.logger);
        logEvent.setLoggerName(this.loggerName);
        logEvent.setMarker(marker);
        logEvent.setMessage(message);
        logEvent.setThreadName(Thread.currentThread().getName());
        logEvent.setArguments(arguments);
        logEvent.setThrowable(throwable);

        // If the queue has a capacity limit and is full, Queue.add throws IllegalStateException
        // and the event is lost.
        queue.add(logEvent);
    }

    private void enqueueArgs(Level level,
                             Marker marker,
                             String format,
                             Object argument1,
                             Object o2) {
        // A trailing throwable is recorded as the event's throwable, not as an argument
        if (o2 instanceof Throwable) {
            enqueue(level, marker, format,
                    new Object[]{argument1},
                    (Throwable) o2);
        } else {
            enqueue(level, marker, format,
                    new Object[]{argument1, o2},
                    null);
        }
    }

    private void enqueueThrowable(Level level,
                                  Marker marker,
                                  String message,
                                  Throwable throwable) {
        // The arguments are null rather than an empty array.
        enqueue(level, marker, message, null, throwable);
    }

    private void enqueueSingle(Level level,
                               Marker marker,
                               String format,
                               Object argument) {
        enqueue(level, marker, format,
                new Object[]{argument},
                null);
    }

    private void enqueueArray(Level level,
                              Marker marker,
                              String format,
                              Object[] argArray) {

        // When ArgumentUtils finds a throwable in the array, the event takes it as its throwable
        // and uses the argument array that extractArguments returns.
        Throwable throwable = ArgumentUtils.extractThrowable(argArray);
        if (throwable != null) {
            Object[] trimmedCopy = ArgumentUtils.extractArguments(argArray);
            enqueue(level, marker, format, trimmedCopy, throwable);
        } else {
            // The caller's array is stored by reference, so later changes to it show up in the
            // queued event.
            enqueue(level, marker, format, argArray, null);
        }
    }
}
