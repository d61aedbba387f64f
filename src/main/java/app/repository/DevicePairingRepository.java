/*
 * Sends a pairing request through Volley and exposes its progress as LiveData holding a Resource:
 * loading first, then success or error once Volley calls back. The request object is built by the
 * WeatherApi field from the endpoint, the JSON body and the two callbacks.
 */
package app.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.api.WeatherApi;
import com.google.gson.Gson;
import com.android.volley.toolbox.StringRequest;
import ch.dalranex.esmartlive.newui.model.NewConnectConnection;
import ch.dalranex.esmartlive.utils.VolleyHelper;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public class DevicePairingRepository {
    WeatherApi requester;
    Gson listener;
    Context context;

    public DevicePairingRepository(Context context, WeatherApi requestQueue, Gson listener) {
        this.context = context;
        this.requester = requestQueue;
        this.listener = listener;
    }

    /**
     * The response text isn't parsed; success carries a new NewConnectConnection.
     */
    private static void postSuccess(MediatorLiveData mediatorLiveData, String result) {
        mediatorLiveData.setValue(Resource.success(new NewConnectConnection()));
    }

    /**
     * The VolleyError details aren't forwarded; observers get a fixed message and no data.
     */
    private static void postError(MediatorLiveData mediatorLiveData, VolleyError error) {
        mediatorLiveData.setValue(Resource.error("Something went wrong. Please try again later.", null));
    }

    public LiveData pairDevice(JSONObject code) {
        final MediatorLiveData mediatorLiveData = new MediatorLiveData();

        com.android.volley.RequestQueue queue = VolleyHelper.getRequestQueue(this.context);
        StringRequest strReq = this.requester.createRequest("https://service.example/16digits_pairing.php", code,
                response -> postSuccess(mediatorLiveData, (String) response),
                error -> postError(mediatorLiveData, error));
        // Set before enqueuing so loading is the first value observers see; setValue requires the
        // main thread, so pairDevice must be called there.
        mediatorLiveData.setValue(Resource.loading(null));
        VolleyHelper.addToRequestQueue(queue, strReq);
        return mediatorLiveData;
    }
}
