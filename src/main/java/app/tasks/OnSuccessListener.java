package app.tasks;

/**
 * Called with the result when a task completes successfully.
 */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
