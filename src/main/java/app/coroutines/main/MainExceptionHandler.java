/*
 * Collects uncaught coroutine exceptions through one shared instance, with all state static and
 * guarded by lock. tryHandle returns false while the handler is not installed. Otherwise it calls
 * every registered callback, and if there are none it queues the exception in pendingExceptions.
 * handleException turns a successful tryHandle into a thrown ExceptionSuccessfullyProcessed, and
 * simply returns when tryHandle gives false.
 */
package app.coroutines.main;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/**
 * Exception handler that, once enabled, passes exceptions to the registered callbacks and
 * keeps them as pending when no callback is registered.
 */
public final class MainExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public static final MainExceptionHandler INSTANCE = new MainExceptionHandler();
    private static final Object lock = new Object();
    private static final List<Throwable> pendingExceptions = new ArrayList<>();
    /**
     * Insertion-ordered, so callbacks run in registration order; in the shown code it is read only
     * while lock is held.
     */
    private static final Map<Object, Function1> handlers = new LinkedHashMap<>();
    private static boolean installed;

    private MainExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    /**
     * Returns true once at least one callback has run; an empty map gives false. A callback that
     * throws ends the loop, and its exception propagates out of tryHandle without the original
     * being queued.
     */
    private final boolean invokeHandlers(Throwable th) {
        Iterator<Function1> it = handlers.values().iterator();
        boolean invoked = false;
        while (it.hasNext()) {
            it.next().invoke(th);
            invoked = true;
        }
        return invoked;
    }

    public final boolean tryHandle(Throwable th) {
        synchronized (lock) {
            if (!installed) {
                return false;
            }
            if (INSTANCE.invokeHandlers(th)) {
                return true;
            }
            pendingExceptions.add(th);
            return false;
        }
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        if (tryHandle(exception)) {
            throw MainExceptionHandler.<RuntimeException>sneakyThrow(ExceptionSuccessfullyProcessed.INSTANCE);
        }
    }

    // Throws the checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public boolean equals(Object obj) {
        // Any MainExceptionHandlerProxy counts as equal, mirroring the proxy's own equals.
        return (obj instanceof MainExceptionHandler) || (obj instanceof MainExceptionHandlerProxy);
    }
}
