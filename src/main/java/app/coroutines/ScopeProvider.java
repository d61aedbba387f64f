package app.coroutines;

import app.crash.CrashReporter;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ScopeProvider implements Factory {
    /**
     * Each call builds a fresh scope through CoroutineFactory and passes it through
     * Preconditions.checkNotNullFromProvides.
     */
    public static CoroutineScope provide(CoroutineDispatcher dispatcher, CrashReporter coroutineScopeExceptionHandler) {
        return (CoroutineScope) Preconditions.checkNotNullFromProvides(CoroutineFactory.INSTANCE.main(dispatcher, coroutineScopeExceptionHandler));
    }
}
