/*
 * Passes task completion on to an OnSuccessListener: only a successful task posts a
 * SuccessRunnable to the executor.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class SuccessListenerWrapper implements TaskListener {
    final Object lock = new Object();
    OnSuccessListener listener;
    private final Executor executor;

    public SuccessListenerWrapper(Executor executor, OnSuccessListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            synchronized (lock) {
                // Skips posting when the listener is already null; the runnable checks again under
                // the lock.
                if (listener == null) {
                    return;
                }
            }

            executor.execute(new SuccessRunnable(this, task));
        }
    }
}
