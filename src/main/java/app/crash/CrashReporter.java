package app.crash;

import app.crashlytics.CrashlyticsHelper;

import la.a0_2;

public final class CrashReporter {
    private final CrashlyticsHelper crashlyticsHelper;

    private final a0_2 exceptionHandler;

    public final a0_2 getExceptionHandler() {
        return exceptionHandler;
    }

    private final void recordException(Throwable throwable) {
        crashlyticsHelper.report(throwable);
    }

    /**
     * The handler built here forwards every throwable it receives back to this reporter.
     */
    public CrashReporter(CrashlyticsHelper crashlyticsHelper) {
        this.crashlyticsHelper = crashlyticsHelper;
        a0_2.a_2 key = a0_2.a;
        this.exceptionHandler = new CrashHandler(key, this);
    }

    /**
     * Static entry point that lets CrashHandler reach the private recordException.
     */
    public static final void logException(CrashReporter reporter, Throwable throwable) {
        reporter.recordException(throwable);
    }
}
