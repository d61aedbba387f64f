/*
 * Passes each command straight to a cached thread pool, which reuses idle threads and starts new
 * ones when all are busy.
 */
package app.tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs task callbacks on a shared pool of daemon threads.
 */
final class BackgroundExecutor implements Executor {
    private final ExecutorService pool = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "task-background");
        // Daemon threads don't keep the process alive.
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public final void execute(Runnable command) {
        pool.execute(command);
    }
}
