/*
 * Injects dependencies into a broadcast receiver the first time it receives an intent, then goes
 * on to the base onReceive.
 */
package ch.dalranex.esmartlive.services;

import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectingBaseReceiver extends BaseBroadcastReceiver {

  private final Object lock = new Object();
  private volatile boolean injected = false;

  protected void injectReceiver(Context context) {
    // Double-checked locking on a volatile flag. Later calls skip the lock, and two concurrent
    // first calls still inject only once.
    if (!injected) {
      synchronized (lock) {
        if (!injected) {
          ((ReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectReceiver((IncomingCallActionReceiver) UnsafeCasts.unsafeCast(this));
          // The flag is set only after injection returns, so if injection throws, the next
          // onReceive tries again.
          injected = true;
        }
      }
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    injectReceiver(context);
    super.onReceive(context, intent);
  }
}
