/*
 * Runs on a background thread, adds a single GET request to the shared Volley queue, and reports
 * the result through a ResultReceiver. Code 1 carries the response body, and code 0 carries an
 * empty "result" after an error. The run method only enqueues the request and returns, and the
 * callbacks arrive later from Volley.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;

import ch.dalranex.esmartlive.utils.VolleyHelper;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

public class UrlFetchThread extends Thread {

    private Context context;
    private String url;
    private ResultReceiver receiver;

    public UrlFetchThread(Context p_context, String p_url, ResultReceiver p_receiver) {
        super("WGetService");
        context = p_context;
        url = p_url;
        receiver = p_receiver;
    }

    private void deliverResult(String result) {

        // With a null receiver the result is dropped. A successful empty body still sends code 1
        // with an empty string, so only the code tells success from failure.
        if (receiver != null) {
            Bundle bundle = new Bundle();
            if (result != null) {
                bundle.putString("result", result);
                receiver.send(1, bundle);
            } else {
                bundle.putString("result", "");
                receiver.send(0, bundle);
            }
        }
    }

    /**
     * Errors are printed, reported and logged, then delivered as a result with no body.
     */
    private void handleError(VolleyError p_error) {
        p_error.printStackTrace();
        // Reports the error with the device context keys before the receiver is told about the
        // failure.
        CrashReporter.recordExceptionWithState(context, p_error);
        Log.e("WGetThread", "VolleyError: ", p_error);
        deliverResult(null);
    }

    @Override
    public void run() {
        // With a null url or a null queue nothing is sent, and the receiver is never called.
        if (url != null) {

            RequestQueue queue = VolleyHelper.getRequestQueue(context);

            // method 0 is GET
            StringRequest request = new StringRequest(0, url, this::deliverResult, this::handleError);

            if (queue != null) {
                queue.add(request);
            }
        }
    }
}
