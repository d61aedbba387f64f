package app.coroutines;

import app.crash.CrashReporter;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

/**
 * Singleton holder for the scope builder and the main and IO dispatchers.
 */
public final class CoroutineFactory {
    public static final CoroutineFactory INSTANCE = new CoroutineFactory();

    /**
     * Each call builds a new context from a new Job, the given dispatcher and the reporter's
     * exception handler. Scopes are never shared.
     */
    public final CoroutineScope main(CoroutineDispatcher dispatcher, CrashReporter coroutineScopeExceptionHandler) {
        return CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(dispatcher).plus(coroutineScopeExceptionHandler.getExceptionHandler()));
    }

    public final CoroutineDispatcher getMainDispatcher() {
        return Dispatchers.getMain();
    }

    public final CoroutineDispatcher getIoDispatcher() {
        return Dispatchers.getIO();
    }

    private CoroutineFactory() {}
}
