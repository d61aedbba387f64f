/*
 * Routes Dispatchers.Main work through a value kept in DelegateHolder. Dispatch, yield and the
 * dispatch-needed check cast that value to CoroutineDispatcher and forward to it. getImmediate
 * asks it for its immediate form. Timed work goes to it only when it also implements Delay, and
 * otherwise to the default delay. Every forwarded call starts with DelegateHolder.read, which
 * counts the reader and records an IllegalStateException when a writer location is set at that
 * moment. The constructor seeds the holder with the given dispatcher, so all work runs there while
 * that value is held.
 */
package app.coroutines.main;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.DefaultExecutorKt;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.MainCoroutineDispatcher;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * Dispatcher for {@code Dispatchers.Main} that forwards all work to the dispatcher kept in a
 * {@link DelegateHolder}. Delayed work falls back to the default delay when the delegate does not
 * support delays.
 */
public final class MainDispatcher extends MainCoroutineDispatcher implements Delay {
    public static final Companion Companion = new Companion(null);
    private final CoroutineDispatcher defaultDispatcher;
    private DelegateHolder mainDelegate;

    public MainDispatcher(CoroutineDispatcher defaultDispatcher) {
        this.defaultDispatcher = defaultDispatcher;
        // The name appears only in the concurrent-use error message, giving "Dispatchers.Main is
        // used concurrently with setting it".
        this.mainDelegate = new DelegateHolder(defaultDispatcher, "Dispatchers.Main");
    }

    /**
     * Reads the holder once per call, so delayed work and timeouts follow the value held when they
     * are scheduled, not when this dispatcher was built.
     */
    private final Delay delegateOrDefault() {
        Delay delay;
        Object read = mainDelegate.read();

        if (read instanceof Delay)
            delay = (Delay) read;
        else
            delay = null;

        // If the held value does not implement Delay, delayed work and timed resumes go to the default delay
        // instead.
        return delay != null ? delay : DefaultExecutorKt.getDefaultDelay();
    }

    /**
     * Reads the holder on every call instead of caching it, so each task goes to the currently
     * held dispatcher; a held value that is not a CoroutineDispatcher makes the cast throw
     * ClassCastException.
     */
    @Override
    public void dispatch(CoroutineContext context, Runnable runnable) {
        // The constructor stores a CoroutineDispatcher in the holder, so this cast holds for that value.
        CoroutineDispatcher dispatcher = (CoroutineDispatcher) mainDelegate.read();
        dispatcher.dispatch(context, runnable);
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable runnable) {
        CoroutineDispatcher dispatcher = (CoroutineDispatcher) mainDelegate.read();
        dispatcher.dispatchYield(context, runnable);
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        CoroutineDispatcher dispatcher = (CoroutineDispatcher) mainDelegate.read();
        return dispatcher.isDispatchNeeded(context);
    }

    /**
     * Example: if the held value is a plain CoroutineDispatcher, the instanceof check fails,
     * delegate stays null, and this MainDispatcher is returned as its own immediate form.
     */
    @Override
    public MainCoroutineDispatcher getImmediate() {
        Object read = mainDelegate.read();
        MainCoroutineDispatcher delegate;
        if ((read instanceof MainCoroutineDispatcher) == false)
            delegate = null;
        else
            delegate = (MainCoroutineDispatcher) read;

        MainCoroutineDispatcher resolved = null;
        if (delegate != null)
            resolved = delegate.getImmediate();

        // Falls back to this dispatcher when the held value is not an MainCoroutineDispatcher or its F0 returns null.
        return resolved != null ? resolved : this;
    }

    /**
     * Delay.DefaultImpls.delay returns at once for a time of zero or less. Otherwise it suspends
     * and schedules the resume through this object's scheduleResumeAfterDelay, so plain delay
     * calls also go through delegateOrDefault.
     */
    @Override
    public Object delay(long time, Continuation continuation) {
        return Delay.DefaultImpls.delay(this, time, continuation);
    }

    @Override
    public void scheduleResumeAfterDelay(long time, CancellableContinuation continuation) {
        delegateOrDefault().scheduleResumeAfterDelay(time, continuation);
    }

    /**
     * The returned handle comes from whichever Delay was chosen, so disposing it acts on that
     * Delay, not on this class.
     */
    @Override
    public DisposableHandle invokeOnTimeout(long time, Runnable runnable, CoroutineContext context) {
        Delay job = delegateOrDefault();
        return job.invokeOnTimeout(time, runnable, context);
    }

    /**
     * Holds a value and, on each read, records an error if a writer is active at the same time.
     */
    private static final class DelegateHolder {

        /**
         * Set by read to an IllegalStateException whose cause is the writer's recorded Throwable;
         * read only stores it and never throws it.
         */
        private volatile Object exceptionWhenReading;


        private final String name;

        /**
         * A new Throwable is stored on each read, so its stack trace marks the latest reader's
         * call site; each later read overwrites it.
         */
        private volatile Object reader;
        /**
         * Counts reads in progress: raised on entry to read and lowered just before it returns.
         */
        private volatile int readers;
        private volatile Object writer;
        private volatile Object _value;

        private static final AtomicReferenceFieldUpdater readerUpdater;
        private static final AtomicReferenceFieldUpdater writerUpdater;
        private static final AtomicIntegerFieldUpdater readersUpdater;
        private static final AtomicReferenceFieldUpdater valueUpdater;
        private static final AtomicReferenceFieldUpdater exceptionUpdater;

        static {
            // The field updaters give atomic get, set and increment on the volatile fields above;
            // each name string must match its field declaration exactly, or newUpdater throws when
            // the class loads.
            readerUpdater = AtomicReferenceFieldUpdater.newUpdater(DelegateHolder.class, Object.class, "reader");
            readersUpdater = AtomicIntegerFieldUpdater.newUpdater(DelegateHolder.class, "readers");
            writerUpdater = AtomicReferenceFieldUpdater.newUpdater(DelegateHolder.class, Object.class, "writer");
            exceptionUpdater = AtomicReferenceFieldUpdater.newUpdater(DelegateHolder.class, Object.class, "exceptionWhenReading");
            valueUpdater = AtomicReferenceFieldUpdater.newUpdater(DelegateHolder.class, Object.class, "_value");
        }

        public DelegateHolder(Object value, String name) {
            this.name = name;
            this._value = value;
        }

        private final IllegalStateException concurrentUseError(Throwable readerThrowable) {
            return new IllegalStateException(name + " is used concurrently with setting it", readerThrowable);
        }

        public final Object read() {
            readerUpdater.set(this, new Throwable("reader location"));
            readersUpdater.incrementAndGet(this);

            Throwable writerLocation = (Throwable) writerUpdater.get(this);
            if (writerLocation != null) {
                // The error is recorded rather than thrown, so the read still returns the current
                // value.
                exceptionUpdater.set(this, concurrentUseError(writerLocation));
            }

            Object value = valueUpdater.get(this);
            readersUpdater.decrementAndGet(this);
            return value;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
