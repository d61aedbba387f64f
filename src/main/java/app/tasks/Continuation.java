package app.tasks;

/**
 * Computes a result from a task; used with Task.continueWith and Task.continueWithTask.
 *
 * @see Task#continueWith(Continuation)
 */
public interface Continuation {
    /**
     * An exception thrown here fails the resulting task instead of propagating to the caller.
     */
    Object then(Task task) throws Exception;
}
