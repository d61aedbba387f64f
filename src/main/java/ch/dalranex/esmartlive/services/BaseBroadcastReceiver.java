/*
 * Gives subclasses an empty onReceive to call through super after their own handling.
 */
package ch.dalranex.esmartlive.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class BaseBroadcastReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
  }
}
