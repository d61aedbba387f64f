/*
 * Coroutine exception handler that passes every exception it receives to the CrashReporter it was
 * built with, by way of CrashReporter.logException.
 */
package app.crash;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class CrashHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    final CrashReporter reporter;

    public CrashHandler(CoroutineExceptionHandler.Key key, CrashReporter reporter) {
        // Coroutines find this element in a context by its key, so CrashReporter passes
        // CoroutineExceptionHandler.Key here.
        super(key);
        this.reporter = reporter;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable throwable) {
        CrashReporter.logException(this.reporter, throwable);
    }
}
