/*
 * Holds a task's single outcome under one lock and fans it out to listeners. The trySet methods
 * and cancel set complete once and then run every queued listener; the add and continue methods
 * either queue a listener or, if the outcome is already in, run it at once. The continue and
 * onSuccessTask methods create a fresh TaskImpl, hand it to their listener and return it, so calls
 * can be chained.
 */
package app.tasks;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * The Task that a TaskCompletionSource completes. Completes once: with a result, an exception, or
 * cancellation; listeners added before completion run when it completes, those added after run at
 * once.
 */
final class TaskImpl extends Task {
    /**
     * Guards every field below; listeners are never called while it is held.
     */
    private final Object lock = new Object();
    private final List<TaskListener> listeners = new ArrayList<>();
    private boolean complete;
    /**
     * A canceled task is complete with neither result nor exception, so isSuccessful is false.
     */
    private boolean canceled;
    private Object result;
    private Exception exception;

    @Override
    public Task continueWith(Continuation continuation) {
        // Without an executor, continuations, success listeners and onSuccessTask use
        // TaskExecutors.MAIN_THREAD.
        return continueWithExecutor(TaskExecutors.MAIN_THREAD, continuation);
    }

    @Override
    public Task continueWithExecutor(Executor executor, Continuation continuation) {
        TaskImpl next = new TaskImpl();
        addListener(new ContinueWithListener(executor, continuation, next));
        return next;
    }

    @Override
    public Task continueWithTask(Executor executor, Continuation continuation) {
        TaskImpl next = new TaskImpl();
        addListener(new ChainedTaskListener(executor, continuation, next));
        return next;
    }

    @Override
    public Task addOnSuccessListener(OnSuccessListener onSuccessListener) {
        return addOnSuccessListener(TaskExecutors.MAIN_THREAD, onSuccessListener);
    }

    @Override
    public Task addOnSuccessListener(Executor executor, OnSuccessListener onSuccessListener) {
        addListener(new SuccessListenerWrapper(executor, onSuccessListener));
        return this;
    }

    @Override
    public Task addOnFailureListener(Executor executor, OnFailureListener onFailureListener) {
        addListener(new FailureListenerWrapper(executor, onFailureListener));
        return this;
    }

    @Override
    public Task addOnCanceledListener(Executor executor, OnCanceledListener onCanceledListener) {
        addListener(new CanceledListenerWrapper(executor, onCanceledListener));
        return this;
    }

    @Override
    public Task onSuccessTask(SuccessContinuation successContinuation) {
        return onSuccessTask(TaskExecutors.MAIN_THREAD, successContinuation);
    }

    @Override
    public Task onSuccessTask(Executor executor, SuccessContinuation successContinuation) {
        TaskImpl next = new TaskImpl();
        addListener(new SuccessContinuationListener(executor, successContinuation, next));
        return next;
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            // A task completed with a null result still counts as successful.
            return complete && !canceled && exception == null;
        }
    }

    @Override
    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    @Override
    public Object getResult() {
        synchronized (lock) {
            checkComplete();
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    @Override
    public Object getResult(Class type) {
        synchronized (lock) {
            checkComplete();
            // An unchecked exception of the requested type is thrown as is; anything else is
            // wrapped. With IllegalArgumentException.class, a stored IllegalArgumentException is
            // rethrown directly, while a stored IOException comes out inside a
            // RuntimeExecutionException.
            if (type.isInstance(exception) && exception instanceof RuntimeException) {
                throw (RuntimeException) exception;
            }
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    void setResult(Object result) {
        // The set variants throw once the task is complete; the trySet variants and cancel report
        // that with false instead, so only the first outcome sticks.
        if (!trySetResult(result)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    void setException(Exception exception) {
        if (!trySetException(exception)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    boolean trySetResult(Object result) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            this.result = result;
        }
        // Runs after the lock is released, so listeners that read this task from other threads
        // don't block on it.
        notifyListeners();
        return true;
    }

    boolean trySetException(Exception exception) {
        // Checked before locking, so a null exception is refused even when the task is already
        // complete.
        if (exception == null) {
            throw new NullPointerException("Exception must not be null");
        }
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            this.exception = exception;
        }
        notifyListeners();
        return true;
    }

    boolean cancel() {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            canceled = true;
        }
        notifyListeners();
        return true;
    }

    private void checkComplete() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (canceled) {
            throw new CancellationException("Task is already canceled.");
        }
    }

    private void addListener(TaskListener listener) {
        synchronized (lock) {
            // Because complete is set under the lock before notifyListeners takes its snapshot, a
            // listener either lands in the list and is run from that snapshot, or sees complete
            // and runs here, so each runs exactly once.
            if (!complete) {
                listeners.add(listener);
                return;
            }
        }
        // Runs on the calling thread, outside the lock.
        listener.onComplete(this);
    }

    private void notifyListeners() {
        List<TaskListener> pending;
        synchronized (lock) {
            // Copying and then clearing under the lock means a second pass finds nothing, and the
            // list keeps no references to listeners that have already run.
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (TaskListener listener : pending) {
            listener.onComplete(this);
        }
    }
}
