/*
 * Presents a separate CoroutineExceptionHandler object whose context operations, key, hashCode and
 * exception handling all forward to the shared MainExceptionHandler instance, so it acts as that
 * handler inside a coroutine context.
 */
package app.coroutines.main;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.coroutines.CoroutineContext;

/**
 * Exception handler that forwards every call to {@link MainExceptionHandler#INSTANCE}.
 */
public final class MainExceptionHandlerProxy implements CoroutineExceptionHandler {
    /**
     * Fixed at construction; every proxy shares the same singleton delegate.
     */
    private final MainExceptionHandler delegate = MainExceptionHandler.INSTANCE;

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return delegate.plus(context);
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return delegate.fold(initial, operation);
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return delegate.get(key);
    }

    @Override
    public CoroutineContext.Key getKey() {
        return delegate.getKey();
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        delegate.handleException(context, exception);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return delegate.minusKey(key);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Equal to any proxy or to the handler itself, and hashCode returns the delegate's value,
        // so a proxy and the handler match each other as map or set keys.
        return (obj instanceof MainExceptionHandlerProxy) || (obj instanceof MainExceptionHandler);
    }
}
