/*
 * Serves two roles: as a TaskListener it posts SuccessContinuationRunnable once the source task
 * completes. As a success, failure or cancel listener on the task returned by the continuation, it
 * copies that outcome into completionSource.
 */
package app.tasks;

import java.util.concurrent.Executor;

/**
 * Runs a SuccessContinuation on the task result and completes the target with the outcome
 * of the task it returns.
 */
final class SuccessContinuationListener
        implements OnCanceledListener, OnFailureListener, OnSuccessListener, TaskListener {
    private final TaskImpl completionSource;
    private final Executor executor;
    final SuccessContinuation continuation;

    public SuccessContinuationListener(Executor executor, SuccessContinuation continuation, TaskImpl completionSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.completionSource = completionSource;
    }

    @Override
    public final void onCanceled() {
        // Reached both when the returned task is canceled and when the continuation throws
        // CancellationException.
        completionSource.cancel();
    }

    @Override
    public final void onComplete(Task task) {
        executor.execute(new SuccessContinuationRunnable(this, task));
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
