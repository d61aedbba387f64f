/*
 * Takes the result of the finished task, passes it to the SuccessContinuation, and waits for the
 * Task it returns to complete the target. Any thrown exception fails the target, and a
 * CancellationException cancels it. The outcome of the returned task is passed on through the
 * parent listener.
 */
package app.tasks;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

final class SuccessContinuationRunnable implements Runnable {
    private final SuccessContinuationListener parent;
    private final Task task;

    SuccessContinuationRunnable(SuccessContinuationListener successParent, Task task) {
        this.parent = successParent;
        this.task = task;
    }

    @Override
    public final void run() {
        Task task;
        try {
            // getResult is called whatever the task's state, so a failed or canceled task reaches
            // the catch blocks below instead of the continuation.
            task = this.parent.continuation.then(this.task.getResult());
        } catch (RuntimeExecutionException e) {
            // Unwraps the cause so the target fails with the original exception rather than the
            // RuntimeExecutionException wrapper.
            if (e.getCause() instanceof Exception) {
                parent.onFailure((Exception) e.getCause());
            } else {
                parent.onFailure(e);
            }
            return;
        } catch (CancellationException e) {
            parent.onCanceled();
            return;
        } catch (Exception e) {
            parent.onFailure(e);
            return;
        }

        if (task == null) {
            // A null returned task would otherwise leave the target incomplete forever.
            parent.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }

        // Registers the parent for all three outcomes, so exactly one of its callbacks completes
        // the target.
        task.addOnSuccessListener(TaskExecutors.BACKGROUND, parent);
        task.addOnFailureListener(TaskExecutors.BACKGROUND, parent);
        task.addOnCanceledListener(TaskExecutors.BACKGROUND, parent);
    }
}
