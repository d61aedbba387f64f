/*
 * Forwards SipLogger output to Logcat: debug goes to Log.d, and both error variants go to Log.e.
 */
package ch.dalranex.sipservice;

import android.util.Log;

public final class LogcatLogger implements SipLogger.LogDelegate {
  @Override
  public void debug(String tag, String message) {
    Log.d(tag, message);
  }

  @Override
  public void error(String tag, String message) {
    Log.e(tag, message);
  }

  @Override
  public void errorWithException(String tag, String message, Throwable exception) {
    Log.e(tag, message, exception);
  }
}
