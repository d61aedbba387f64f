package ch.dalranex.esmartlive.model.door;

import dagger.internal.Factory;

import javax.inject.Provider;

import la.c0_2;

/**
 * Dagger factory that builds a new handler on every get() call.
 */
public final class OpenDoorResponseHandlerImpl_Factory implements Factory<OpenDoorResponseHandlerImpl> {
    private final Provider<c0_2> scopeProvider;

    public OpenDoorResponseHandlerImpl_Factory(Provider<c0_2> provider) {
        this.scopeProvider = provider;
    }

    public static OpenDoorResponseHandlerImpl_Factory create(Provider<c0_2> provider) {
        return new OpenDoorResponseHandlerImpl_Factory(provider);
    }

    public static OpenDoorResponseHandlerImpl newInstance(c0_2 scope) {
        return new OpenDoorResponseHandlerImpl(scope);
    }

    @Override
    public OpenDoorResponseHandlerImpl get() {
        // The provider is queried on each call, so every handler receives whatever scope it
        // returns at that moment.
        return newInstance(this.scopeProvider.get());
    }
}
