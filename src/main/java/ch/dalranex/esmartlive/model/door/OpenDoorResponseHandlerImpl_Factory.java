/*
 * Dagger factory that builds an OpenDoorResponseHandlerImpl from a CoroutineScope supplied by a
 * provider.
 */
package ch.dalranex.esmartlive.model.door;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OpenDoorResponseHandlerImpl_Factory implements Factory<OpenDoorResponseHandlerImpl> {
    private final Provider<CoroutineScope> scopeProvider;

    public OpenDoorResponseHandlerImpl_Factory(Provider<CoroutineScope> provider) {
        this.scopeProvider = provider;
    }

    public static OpenDoorResponseHandlerImpl_Factory create(Provider<CoroutineScope> provider) {
        return new OpenDoorResponseHandlerImpl_Factory(provider);
    }

    public static OpenDoorResponseHandlerImpl newInstance(CoroutineScope scope) {
        return new OpenDoorResponseHandlerImpl(scope);
    }

    @Override
    public OpenDoorResponseHandlerImpl get() {
        // The scope is fetched from the provider on every get. Each call therefore creates a new
        // handler with whatever scope the provider returns at that moment.
        return newInstance(this.scopeProvider.get());
    }
}
