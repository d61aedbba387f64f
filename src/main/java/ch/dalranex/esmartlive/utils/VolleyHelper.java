package ch.dalranex.esmartlive.utils;

import android.content.Context;

import com.android.volley.e_2;
import com.android.volley.f_2;

import app.util.CrashReporter;

import network.VolleyProvider;

public class VolleyHelper {

  public static void logAndDeliverError(f_2 requestQueue, e_2 error) {
    // The error goes to CrashReporter even when requestQueue is null; only the call on the queue
    // is skipped.
    CrashReporter.logVolleyRequest(error.B());
    if (requestQueue != null) {
      requestQueue.a(error);
    }
  }

  public static f_2 getRequestQueue(Context context) {
    return VolleyProvider.getRequestQueue(context);
  }

}
