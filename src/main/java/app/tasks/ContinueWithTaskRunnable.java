/*
 * Runs a continuation that returns a Task and passes that task's outcome to completionSource
 * through the parent listener. Exceptions thrown by the continuation fail the target directly; a
 * canceled first task still reaches the continuation.
 */
package app.tasks;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.Executor;

final class ContinueWithTaskRunnable implements Runnable {
    private final ChainedTaskListener parent;
    private final Task task;

    ContinueWithTaskRunnable(ChainedTaskListener parentListener, Task taskNext) {
        this.parent = parentListener;
        this.task = taskNext;
    }

    @Override
    public final void run() {
        Task task;
        try {
            task = (Task) this.parent.continuation.then(this.task);
        } catch (RuntimeExecutionException e) {
            // Passes on the wrapped Exception itself when there is one, and otherwise the
            // RuntimeExecutionException.
            if (e.getCause() instanceof Exception) {
                parent.completionSource.setException((Exception) e.getCause());
            } else {
                parent.completionSource.setException(e);
            }
            return;
        } catch (Exception e) {
            parent.completionSource.setException(e);
            return;
        }

        if (task == null) {
            // A null task would leave the target incomplete forever, so it is turned into a
            // failure.
            parent.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        // The parent receives all three outcomes on the BACKGROUND executor and copies whichever
        // happens into completionSource.
        task.addOnSuccessListener(TaskExecutors.BACKGROUND, parent);
        task.addOnFailureListener(TaskExecutors.BACKGROUND, parent);
        task.addOnCanceledListener(TaskExecutors.BACKGROUND, parent);
    }
}
