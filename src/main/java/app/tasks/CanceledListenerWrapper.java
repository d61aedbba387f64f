/*
 * Passes task completion on to an OnCanceledListener: for a canceled task, it posts a
 * CanceledRunnable to the executor.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class CanceledListenerWrapper implements TaskListener {
    final Object lock = new Object();
    OnCanceledListener listener;
    private final Executor executor;

    public CanceledListenerWrapper(Executor executor, OnCanceledListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isCanceled()) {
            synchronized (lock) {
                // Skips posting when the listener is already null; the runnable checks again under
                // the same lock.
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new CanceledRunnable(this));
        }
    }
}
