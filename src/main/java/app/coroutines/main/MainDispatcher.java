package app.coroutines.main;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import la.i0_2;
import la.j0_2;
import la.j_2;
import la.o1_2;
import la.p0_2;
import la.z_2;

import v9.g_2;

/**
 * Dispatcher for {@code Dispatchers.Main} that forwards all work to the dispatcher kept in a
 * {@link DelegateHolder}. Delayed work falls back to the default delay when the delegate does not
 * support delays.
 */
public final class MainDispatcher extends o1_2 implements j0_2 {
    public static final Companion Companion = new Companion(null);
    private final z_2 defaultDispatcher;
    private DelegateHolder mainDelegate;

    public MainDispatcher(z_2 defaultDispatcher) {
        this.defaultDispatcher = defaultDispatcher;
        // All dispatch goes to the default dispatcher held here. The name appears in the
        // concurrent-use error message.
        this.mainDelegate = new DelegateHolder(defaultDispatcher, "Dispatchers.Main");
    }

    private final j0_2 delegateOrDefault() {
        j0_2 delay;
        Object read = mainDelegate.read();

        if (read instanceof j0_2)
            delay = (j0_2) read;
        else
            delay = null;

        // If the held value does not implement j0_2, delayed work and timed resumes go to i0_2.a()
        // instead.
        return delay != null ? delay : i0_2.a();
    }

    @Override
    public void B0(g_2 context, Runnable runnable) {
        // The constructor stores a z_2 in the holder, so this cast holds for that value.
        z_2 dispatcher = (z_2) mainDelegate.read();
        dispatcher.B0(context, runnable);
    }

    @Override
    public void C0(g_2 context, Runnable runnable) {
        z_2 dispatcher = (z_2) mainDelegate.read();
        dispatcher.C0(context, runnable);
    }

    @Override
    public boolean D0(g_2 context) {
        z_2 dispatcher = (z_2) mainDelegate.read();
        return dispatcher.D0(context);
    }

    @Override
    public o1_2 F0() {
        Object read = mainDelegate.read();
        o1_2 delegate;
        if ((read instanceof o1_2) == false)
            delegate = null;
        else
            delegate = (o1_2) read;

        o1_2 resolved = null;
        if (delegate != null)
            resolved = delegate.F0();

        // Falls back to this dispatcher when the held value is not an o1_2 or its F0 returns null.
        return resolved != null ? resolved : this;
    }

    @Override
    public void d0(long time, j_2 continuation) {
        delegateOrDefault().d0(time, continuation);
    }

    @Override
    public p0_2 r0(long time, Runnable runnable, g_2 context) {
        j0_2 job = delegateOrDefault();
        return job.r0(time, runnable, context);
    }

    /**
     * Holds a value and, on each read, records an error if a writer is active at the same time.
     */
    private static final class DelegateHolder {

        private volatile Object exceptionWhenReading;


        private final String name;

        private volatile Object reader;
        private volatile int readers;
        private volatile Object writer;
        private volatile Object _value;

        private static final AtomicReferenceFieldUpdater readerUpdater;
        private static final AtomicReferenceFieldUpdater writerUpdater;
        private static final AtomicIntegerFieldUpdater readersUpdater;
        private static final AtomicReferenceFieldUpdater valueUpdater;
        private static final AtomicReferenceFieldUpdater exceptionUpdater;

        static {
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
            // The reader location and count are published before the writer is checked.
            readerUpdater.set(this, new Throwable("reader location"));
            readersUpdater.incrementAndGet(this);

            Throwable writerLocation = (Throwable) writerUpdater.get(this);
            if (writerLocation != null) {
                // A concurrent writer does not fail the read. The error is only stored, with the
                // writer's location as its cause.
                exceptionUpdater.set(this, concurrentUseError(writerLocation));
            }

            Object value = valueUpdater.get(this);
            // The count is decremented before returning, so it covers only the check and the value
            // read.
            readersUpdater.decrementAndGet(this);
            return value;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The parameter is ignored and only selects this constructor.
         */
        public Companion(ea.g_2 marker) {
            this();
        }
    }
}
