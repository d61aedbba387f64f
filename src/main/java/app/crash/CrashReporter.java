/*
 * Reports throwables through a CrashlyticsHelper, and exposes a coroutine exception handler that
 * leads to the same place. The CrashHandler built in the constructor calls logException, which
 * calls recordException, which calls report.
 */
package app.crash;

import app.crashlytics.CrashlyticsHelper;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CrashReporter {
    private final CrashlyticsHelper crashlyticsHelper;

    private final CoroutineExceptionHandler exceptionHandler;

    public final CoroutineExceptionHandler getExceptionHandler() {
        return exceptionHandler;
    }

    private final void recordException(Throwable throwable) {
        crashlyticsHelper.report(throwable);
    }

    public CrashReporter(CrashlyticsHelper crashlyticsHelper) {
        this.crashlyticsHelper = crashlyticsHelper;
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        this.exceptionHandler = new CrashHandler(key, this);
    }

    /**
     * Static, so CrashHandler can reach the private recordException through the reporter it holds.
     */
    public static final void logException(CrashReporter reporter, Throwable throwable) {
        reporter.recordException(throwable);
    }
}
