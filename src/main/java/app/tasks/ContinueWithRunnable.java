/*
 * Runs a Continuation on a finished task and completes completionSource with its return value or
 * with the exception it throws.
 */
package app.tasks;

import com.google.android.gms.tasks.RuntimeExecutionException;

final class ContinueWithRunnable implements Runnable {
    private final ContinueWithListener parent;
    private final Task task;

    ContinueWithRunnable(ContinueWithListener onCompleteListener, Task onCompleteTask) {
        this.parent = onCompleteListener;
        this.task = onCompleteTask;
    }

    @Override
    public final void run() {
        Object continuationResult;
        // A canceled task cancels the target without calling the continuation.
        if (this.task.isCanceled()) {
            this.parent.completionSource.cancel();
            return;
        }
        try {
            continuationResult = this.parent.continuation.then(this.task);
        } catch (RuntimeExecutionException e) {
            // Unwraps the cause, so a continuation that calls getResult on a failed task passes on
            // that task's own exception rather than the wrapper.
            if (e.getCause() instanceof Exception) {
                parent.completionSource.setException((Exception) e.getCause());
            } else {
                this.parent.completionSource.setException(e);
            }
            return;
        } catch (Exception e) {
            parent.completionSource.setException(e);
            return;
        }
        parent.completionSource.setResult(continuationResult);
    }
}
