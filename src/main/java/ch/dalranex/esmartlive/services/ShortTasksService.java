package ch.dalranex.esmartlive.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds an {@link ExecutorService} for simple background tasks and stops itself on unbind
 * when no task is pending.
 */
@SuppressWarnings("WeakerAccess")
@Deprecated
public class ShortTasksService extends Service {

  private int pendingTasks = 0;
  private LocalBinder binder;
  private ExecutorService executor;

  @Override
  public void onCreate() {
    super.onCreate();
    // A pool of two threads, so at most two tasks run at once and any further ones wait in the
    // queue.
    executor = Executors.newFixedThreadPool(2);
    binder = new LocalBinder(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Called after super.onDestroy; shutdown accepts no new tasks but lets ones already queued
    // finish.
    executor.shutdown();
  }

  @Override
  public boolean onUnbind(Intent intent) {
    // The service only stops here when pendingTasks is zero; otherwise it stays alive after the
    // last unbind.
    stopIfIdle();
    return super.onUnbind(intent);
  }

  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }

  /**
   * Stops service if no task is being executed.
   */
  private void stopIfIdle() {
    if (pendingTasks == 0)
      stopSelf();
  }

  /**
   * Gives clients in the same process a direct reference to the service instance.
   */
  public static class LocalBinder extends Binder {
    ShortTasksService service;

    LocalBinder(ShortTasksService s) {
      service = s;
    }
  }
}
