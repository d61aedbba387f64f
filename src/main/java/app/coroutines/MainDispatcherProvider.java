/*
 * Exposes the main-thread dispatcher as a static factory method for Dagger-generated code,
 * delegating to the shared CoroutineFactory singleton and rejecting a null result.
 */
package app.coroutines;

import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MainDispatcherProvider implements Factory {
    /**
     * Main dispatcher from CoroutineFactory, passed through Preconditions.checkNotNullFromProvides.
     */
    public static CoroutineDispatcher provide() {
        return (CoroutineDispatcher) Preconditions.checkNotNullFromProvides(CoroutineFactory.INSTANCE.getMainDispatcher());
    }
}
