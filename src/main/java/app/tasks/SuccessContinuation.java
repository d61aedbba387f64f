package app.tasks;

import java.io.FileNotFoundException;

import org.json.JSONException;

/**
 * SuccessContinuation interface: used with Task.onSuccessTask.
 *
 * @see Continuation
 */
public interface SuccessContinuation {
    /**
     * Returning null fails the chained task with a NullPointerException.
     */
    Task then(Object input) throws FileNotFoundException, JSONException;
}
