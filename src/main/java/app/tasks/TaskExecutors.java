package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Executors used to run task callbacks. MAIN_THREAD posts work to the main looper.
 */
public abstract class TaskExecutors {

    public static final Executor MAIN_THREAD = new MainThreadExecutor();

    static final Executor BACKGROUND = new BackgroundExecutor();

    private static final class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public MainThreadExecutor() {
        }

        @Override
        public final void execute(Runnable command) {
            // The command is queued on the main looper, so it runs later even when called from the
            // main thread.
            handler.post(command);
        }
    }
}
