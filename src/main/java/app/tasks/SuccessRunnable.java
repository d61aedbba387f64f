/*
 * Runs on the wrapper's executor and passes the task's result to onSuccess under the wrapper's
 * lock, unless the listener field is null by then.
 */
package app.tasks;

final class SuccessRunnable implements Runnable {
    private final SuccessListenerWrapper parent;
    private final Task task;

    SuccessRunnable(SuccessListenerWrapper parent, Task task) {
        this.parent = parent;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (parent.lock) {
            if (parent.listener != null) {
                parent.listener.onSuccess(task.getResult());
            }
        }
    }
}
