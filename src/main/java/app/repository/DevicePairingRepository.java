package app.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.w_2;

import app.api.WeatherApi;
import app.json.JsonParser;
import app.request.StringVolleyRequest;
import ch.dalranex.esmartlive.newui.model.NewConnectConnection;
import ch.dalranex.esmartlive.utils.VolleyHelper;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Sends a pairing request and reports its state through the returned LiveData.
 */
public class DevicePairingRepository {
    WeatherApi requester;
    JsonParser listener;
    Context context;

    public DevicePairingRepository(Context context, WeatherApi requestQueue, JsonParser listener) {
        this.context = context;
        this.requester = requestQueue;
        this.listener = listener;
    }

    /**
     * The response body is ignored, and every success carries a freshly constructed
     * NewConnectConnection.
     */
    private static void postSuccess(w_2 mediatorLiveData, String result) {
        mediatorLiveData.q(Resource.success(new NewConnectConnection()));
    }

    /**
     * The Volley error detail is dropped, so every failure reports the same generic message.
     */
    private static void postError(w_2 mediatorLiveData, VolleyError error) {
        mediatorLiveData.q(Resource.error("Something went wrong. Please try again later.", null));
    }

    public LiveData pairDevice(JSONObject code) {
        final w_2 mediatorLiveData = new w_2();

        com.android.volley.f_2 queue = VolleyHelper.b(this.context);
        StringVolleyRequest strReq = this.requester.createRequest("https://service.example/16digits_pairing.php", code,
                response -> postSuccess(mediatorLiveData, (String) response),
                error -> postError(mediatorLiveData, error));
        // The loading resource is passed before the request is queued, so it comes before either
        // callback's result.
        mediatorLiveData.q(Resource.loading(null));
        VolleyHelper.a(queue, strReq);
        return mediatorLiveData;
    }
}
