package app.coroutines.main;

import da.p_2;

import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed;

import la.a0_2;

import v9.g_2;

/**
 * Exception handler that forwards every call to {@link MainExceptionHandler#INSTANCE}.
 */
public final class MainExceptionHandlerProxy implements a0_2 {
    /**
     * Every member forwards to the singleton, so state and handling are shared with it.
     */
    private final MainExceptionHandler delegate = MainExceptionHandler.INSTANCE;

    @Override
    public g_2 A(g_2 context) {
        return delegate.A(context);
    }

    @Override
    public Object V(Object initial, p_2 operation) {
        return delegate.V(initial, operation);
    }

    @Override
    public g_2.b_2 c(g_2.c_2 key) {
        return delegate.c(key);
    }

    @Override
    public g_2.c_2 getKey() {
        return delegate.getKey();
    }

    @Override
    public void m(g_2 context, Throwable exception) throws ExceptionSuccessfullyProcessed {
        delegate.m(context, exception);
    }

    @Override
    public g_2 z0(g_2.c_2 key) {
        return delegate.z0(key);
    }

    @Override
    public int hashCode() {
        // The hash matches the singleton's, consistent with equals treating both classes as equal.
        return delegate.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Mirrors the singleton's equals so equality holds in both directions.
        return (obj instanceof MainExceptionHandlerProxy) || (obj instanceof MainExceptionHandler);
    }
}
