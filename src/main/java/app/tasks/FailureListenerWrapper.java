/*
 * Passes task completion on to an OnFailureListener: only a task that is neither successful nor
 * canceled posts a FailureRunnable to the executor.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class FailureListenerWrapper implements TaskListener {
    final Object lock = new Object();
    OnFailureListener listener;
    private final Executor executor;

    public FailureListenerWrapper(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task task) {
        if (!task.isSuccessful() && !task.isCanceled()) {
            synchronized (lock) {
                // Skips posting when the listener is already null; the runnable checks again under
                // the lock.
                if (listener == null) {
                    return;
                }
            }

            executor.execute(new FailureRunnable(this, task));
        }
    }
}
