/*
 * Base service that holds a partial wake lock and one high-priority HandlerThread from onCreate to
 * onDestroy. Subclasses run work on that thread with post and postDelayed. Both fail if called
 * before onCreate, because handler is null then.
 */
package ch.dalranex.sipservice;

import android.app.Service;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;
import android.os.Process;

abstract class WakeLockWorkerService extends Service {

  private PowerManager.WakeLock wakeLock;
  private HandlerThread workerThread;
  private Handler handler;

  protected void postDelayed(Runnable r, long delayMillis) {
    handler.postDelayed(r, delayMillis);
  }

  protected void post(Runnable r) {
    handler.post(r);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getSimpleName());
    // The lock is acquired without a timeout, so the device stays awake until onDestroy releases
    // it.
    wakeLock.acquire();

    workerThread = new HandlerThread(getClass().getSimpleName(), Process.THREAD_PRIORITY_FOREGROUND);
    workerThread.setPriority(Thread.MAX_PRIORITY);
    workerThread.start();

    handler = new Handler(workerThread.getLooper());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // quitSafely runs the messages that are already due but drops delayed posts that are not yet
    // due.
    workerThread.quitSafely();
    wakeLock.release();
  }
}
