package app.crashlytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Sends non-fatal exceptions to the crash reports.
 */
public final class CrashlyticsHelper {

    public final void report(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }
}
