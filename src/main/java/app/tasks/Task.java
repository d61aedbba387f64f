/*
 * Declares what the listener wrappers and continuation runnables here rely on: state checks,
 * getResult and getException, and registration methods that each return a Task so calls can be
 * chained.
 */
package app.tasks;

import java.util.concurrent.Executor;

/**
 * Result of an asynchronous operation, with listeners and continuations.
 */
public abstract class Task {

    public abstract Task continueWith(Continuation continuation);

    public abstract Task continueWithExecutor(Executor executor, Continuation continuation);

    /**
     * The continuation must return a Task, whose outcome completes the returned one; see
     * ContinueWithTaskRunnable.
     */
    public abstract Task continueWithTask(Executor executor, Continuation continuation);

    public abstract Task addOnSuccessListener(OnSuccessListener onSuccessListener);

    public abstract Task addOnSuccessListener(Executor executor, OnSuccessListener onSuccessListener);

    public abstract Task addOnFailureListener(Executor executor, OnFailureListener onFailureListener);

    /**
     * Runs the continuation on the result and completes the returned task from the Task it
     * produces.
     */
    public abstract Task onSuccessTask(SuccessContinuation successContinuation);

    public abstract Task onSuccessTask(Executor executor, SuccessContinuation successContinuation);

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    public abstract Object getResult();

    /**
     * Same as getResult, with a Class argument given.
     */
    public abstract Object getResult(Class type);

    public abstract Exception getException();

    public abstract Task addOnCanceledListener(Executor executor, OnCanceledListener onCanceledListener);
}
