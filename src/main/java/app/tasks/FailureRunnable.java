/*
 * Runs on the wrapper's executor and passes the task's exception to onFailure under the wrapper's
 * lock, unless the listener field is null by then.
 */
package app.tasks;

final class FailureRunnable implements Runnable {
    private final FailureListenerWrapper parent;
    private final Task task;

    FailureRunnable(FailureListenerWrapper parent, Task task) {
        this.parent = parent;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (parent.lock) {
            if (parent.listener != null) {
                parent.listener.onFailure(task.getException());
            }
        }
    }
}
