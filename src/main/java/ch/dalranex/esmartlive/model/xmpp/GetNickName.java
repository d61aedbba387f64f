/*
 * Fetches a display name for one device on a background thread and, if the server returns a usable
 * one, writes it into the stored device list through the application's XMPP preferences. run
 * builds a GET request keyed by the device uid and queues it. The response callback hands the JSON
 * to processResponse, which filters out empty or placeholder names before calling rename. The
 * context is held weakly, so both run and rename report an IllegalStateException and do nothing
 * once it is gone.
 */
package ch.dalranex.esmartlive.model.xmpp;

import android.content.Context;

import app.util.CrashReporter;
import app.util.MacAddressUtils;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.utils.VolleyHelper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.json.JSONObject;



/**
 * Threaded class used to get the nickname of a home server via a REST call.
 * When the server is identified, the mac address is used to query this REST API that
 * will return us the nickname.
 */
public class GetNickName extends Thread {

    private static final String NICKNAME_URL =
        "https://api.devices.example/api/v1/nickname/%s";

    /**
     * Serves as the initial timeout of the retry policy, which allows one retry with a backoff
     * multiplier of 1.0.
     */
    private static final int READ_TIMEOUT_MILLIS = 60000;

    private String mUid;
    private WeakReference<Context> mContext;

    GetNickName(Context context, String uid) {
        mContext = new WeakReference<>(context);
        mUid = uid;
    }

    private void processResponse(JSONObject response) {
        if (response != null) {
            // optString with a null fallback yields null when the key is absent. Null, "" and " -
            // " all count as no nickname and leave the stored name unchanged.
            String nickname = response.optString("nickname", null);
            if (nickname != null && !"".equals(nickname) && !" - ".equals(nickname)) {
                rename(nickname);
            }
        }
    }

    private void rename(String nickname) {
        if (mContext.get() != null) {
            ESmartLiveApplication.getXmppSharePreferences(mContext.get()).renameDevice(mUid, nickname);
        } else {
            CrashReporter.recordException(new IllegalStateException("Context not available"));
        }
    }

    /**
     * Queries the nickname REST API for the device uid.
     */
    @Override
    public void run() {
        super.run();

        if (mContext.get() != null) {

            RequestQueue requestQueue = VolleyHelper.getRequestQueue(mContext.get());

            // Method 0 is a GET. The uid, passed through stripSuffixAfterAt, fills the %s in the
            // URL, and Locale.US keeps the formatting independent of the device locale. On an
            // error, logVolleyError is called and the name is left as it was.
            Request nicknameRequest = new JsonObjectRequest(
                0,
                String.format(Locale.US, NICKNAME_URL, MacAddressUtils.stripSuffixAfterAt(mUid)),
                null, response ->
                processResponse((JSONObject) response),
                CrashReporter::logVolleyError);

            nicknameRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                    READ_TIMEOUT_MILLIS, 1,
                    1.0F));

            CrashReporter.logMessage("GetNickName");

            // run only enqueues the request, so the response is handled later by the queue's
            // callback, after this thread has finished.
            VolleyHelper.addToRequestQueue(requestQueue, nicknameRequest);
        } else {
            CrashReporter.recordException(new IllegalStateException("Context not available"));
        }
    }
}
