/*
 * Checks that a TaskCompletionSource's task passes its result through chained continuations, and
 * that an exception thrown by a continuation fails the next task.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Executor;

import org.junit.Test;

public class TaskTest {
    /**
     * Runs each continuation on the calling thread, so setResult finishes the whole chain before
     * it returns.
     */
    private static final Executor DIRECT = Runnable::run;

    @Test
    public void continuationResultAndFailureReachTheChainedTask() {
        TaskCompletionSource source = new TaskCompletionSource();
        Task doubled = source.getTask().continueWithExecutor(DIRECT, task -> (Integer) task.getResult() * 2);
        IllegalStateException failure = new IllegalStateException("bad");
        Task failed = doubled.continueWithExecutor(DIRECT, task -> {
            throw failure;
        });

        // With no result yet set, the continuation has not run.
        assertFalse(doubled.isComplete());
        // Completes the chain in order: 21 doubles to 42, then the second continuation throws.
        source.setResult(21);

        assertTrue(doubled.isSuccessful());
        assertEquals(42, doubled.getResult());
        assertTrue(failed.isComplete());
        assertFalse(failed.isSuccessful());
        // The failed task keeps the very exception object that was thrown.
        assertSame(failure, failed.getException());
        // The source is already complete, so a second result is refused and false comes back.
        assertFalse(source.trySetResult(1));
    }
}
