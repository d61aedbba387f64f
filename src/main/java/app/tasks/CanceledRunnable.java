/*
 * Runs on the wrapper's executor and calls onCanceled while holding the wrapper's lock, skipping
 * the call if the listener field is null by then.
 */
package app.tasks;

/**
 * Callback: canceled.
 */
final class CanceledRunnable implements Runnable {
    private final CanceledListenerWrapper parent;

    CanceledRunnable(CanceledListenerWrapper canceledWrapper) {
        this.parent = canceledWrapper;
    }

    @Override
    public final void run() {
        synchronized (parent.lock) {
            if (parent.listener != null) {
                parent.listener.onCanceled();
            }
        }
    }
}
