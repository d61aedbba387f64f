package ch.dalranex.esmartlive.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import app.util.CrashReporter;

public class VolleyHelper {

  private static RequestQueue requestQueue;

  public static void addToRequestQueue(RequestQueue requestQueue, Request request) {
    // The request's URL goes to CrashReporter even when requestQueue is null; only the call on the
    // queue is skipped.
    CrashReporter.logVolleyRequest(request.getUrl());
    if (requestQueue != null) {
      requestQueue.add(request);
    }
  }

  public static synchronized RequestQueue getRequestQueue(Context context) {
    if (requestQueue == null) {
      requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }
    return requestQueue;
  }

}
