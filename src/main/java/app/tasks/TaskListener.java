package app.tasks;

/**
 * Notified when a task completes.
 */
interface TaskListener {
    /**
     * Called once the task has finished, whatever the outcome. Implementations filter by task
     * state.
     */
    void onComplete(Task onCompleteTask);
}
