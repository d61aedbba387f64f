/*
 * Owns one TaskImpl and hands it out through getTask, while keeping the methods that complete it
 * on this class.
 */
package app.tasks;

/**
 * Creates a Task and completes it with a result or an exception.
 */
public class TaskCompletionSource {
    private final TaskImpl source = new TaskImpl();

    public TaskCompletionSource() {}

    public Task getTask() {
        return source;
    }

    public void setException(Exception exception) {
        source.setException(exception);
    }

    public void setResult(Object result) {
        source.setResult(result);
    }

    /**
     * Returns whatever TaskImpl.trySetException reports, unlike setException, which returns
     * nothing.
     */
    public boolean trySetException(Exception exception) {
        return source.trySetException(exception);
    }

    public boolean trySetResult(Object result) {
        return source.trySetResult(result);
    }
}
