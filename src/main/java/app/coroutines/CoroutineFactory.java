package app.coroutines;

import app.crash.CrashReporter;
import async.DispatcherSource;
import async.Jobs;
import async.PushMessageSender;
import async.PushRepository;
import async.Scopes;

/**
 * Singleton holder for the scope builder and the main and IO dispatchers.
 */
public final class CoroutineFactory {
    public static final CoroutineFactory INSTANCE = new CoroutineFactory();

    /**
     * Each call builds a new context from Jobs.newJob, the given dispatcher and the reporter's
     * exception handler. Scopes are never shared.
     */
    public final PushMessageSender main(PushRepository dispatcher, CrashReporter coroutineScopeExceptionHandler) {
        return Scopes.scopeOf(Jobs.newJob(null, 1, null).plus(dispatcher).plus(coroutineScopeExceptionHandler.getExceptionHandler()));
    }

    public final PushRepository getMainDispatcher() {
        return DispatcherSource.main();
    }

    public final PushRepository getIoDispatcher() {
        return DispatcherSource.io();
    }

    private CoroutineFactory() {}
}
