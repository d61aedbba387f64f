package app.tasks;

import java.util.concurrent.Executor;

/**
 * Support continuation with chaining.
 */
final class ContinueWithListener implements TaskListener {
    final TaskImpl completionSource;
    final Continuation continuation;
    private final Executor executor;

    public ContinueWithListener(Executor executor, Continuation continuation, TaskImpl completionSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.completionSource = completionSource;
    }

    /**
     * Enqueues a task to continue after the task is complete.
     */
    @Override
    public final void onComplete(Task onCompleteTask) {
        // Hands the work to the given executor. Which thread runs the continuation depends on that
        // executor.
        executor.execute(new ContinueWithRunnable(this, onCompleteTask));
    }
}
