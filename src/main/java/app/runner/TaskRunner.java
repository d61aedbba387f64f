/*
 * Runs a Task callback and returns the object that it produces.
 */
package app.runner;

public interface TaskRunner {

    interface Task {
        Object execute();
    }

    Object runTask(Task task);
}
