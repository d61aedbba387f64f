/*
 * Chains a continuation that returns a Task. onComplete posts a ContinueWithTaskRunnable to the
 * executor. When the task returned by the continuation settles, this same object receives its
 * success, failure or cancellation and copies it into completionSource.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class ChainedTaskListener
        implements OnCanceledListener, OnFailureListener, OnSuccessListener, TaskListener {
    final TaskImpl completionSource;
    final Continuation continuation;
    private final Executor executor;

    public ChainedTaskListener(Executor executor, Continuation continuation, TaskImpl completionSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.completionSource = completionSource;
    }

    @Override
    public final void onCanceled() {
        completionSource.cancel();
    }

    @Override
    public final void onComplete(Task task) {
        // Called for every outcome of the first task; canceled and failed tasks are also handed to
        // the continuation.
        executor.execute(new ContinueWithTaskRunnable(this, task));
    }

    @Override
    public final void onFailure(Exception exception) {
        completionSource.setException(exception);
    }

    @Override
    public final void onSuccess(Object result) {
        completionSource.setResult(result);
    }
}
