/*
 * Sends one POST per getWeatherInfo call through the shared Volley queue, with the tablet's zip
 * code, country code and UI language as JSON. The MediatorLiveData it returns starts as loading,
 * and the response or error callback then sets success or error. The response body is parsed with
 * Gson into WeatherInfo.
 */
package app.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.WeatherApi;
import app.infobox.WeatherDataSource;
import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.newui.model.weather.WeatherInfo;
import ch.dalranex.esmartlive.utils.VolleyHelper;

/**
 * Loads the current weather and the forecasts of the tablet's place from the weather service (V3)
 * and reports them through a LiveData of Resource: loading first, then the parsed WeatherInfo or
 * an error.
 */
public class WeatherRepository {
    private final Context context;
    private final WeatherApi api;
    private final Gson gson;

    public WeatherRepository(Context context, WeatherApi api, Gson gson) {
        this.context = context;
        this.api = api;
        this.gson = gson;
    }

    /**
     * The icon of a weather symbol, numbered as the forecast service numbers its icons; 0 (no
     * image) for a number outside the table.
     */
    public static int getWeatherIconRes(int symbol) {
        // Guards the array index: -1, or ICON_RESOURCES.length itself, returns 0 instead of
        // throwing.
        if (symbol < 0 || symbol >= WeatherDataSource.ICON_RESOURCES.length) {
            return 0;
        }
        return WeatherDataSource.ICON_RESOURCES[symbol];
    }

    public LiveData<Resource<WeatherInfo>> getWeatherInfo() {
        final MediatorLiveData<Resource<WeatherInfo>> result = new MediatorLiveData<>();
        // setValue requires the main thread, so getWeatherInfo must be called there. Observers see
        // loading before the request is queued.
        result.setValue(Resource.loading(null));
        // The URL and the query are read from TabletConfig at call time, so each call uses the
        // current config.
        StringRequest request = api.createRequest(TabletConfig.getWeatherForecastUrlV3(), createQuery(),
                response -> onResponse(result, response),
                error -> onError(result, error));
        VolleyHelper.addToRequestQueue(VolleyHelper.getRequestQueue(context), request);
        return result;
    }

    private JSONObject createQuery() {
        JSONObject query = new JSONObject();
        try {
            query.put("zip", TabletConfig.getMeteoZipCode());
            query.put("country", TabletConfig.getMeteoCountryCode());
            // Only the language of the first configured locale, such as "de", is sent, not the
            // full tag.
            query.put("locale", context.getResources().getConfiguration().getLocales().get(0).getLanguage());
        } catch (JSONException e) {
            // Wraps the checked exception, so getWeatherInfo throws instead of returning.
            throw new IllegalStateException(e);
        }
        return query;
    }

    private void onResponse(MediatorLiveData<Resource<WeatherInfo>> result, String response) {
        WeatherInfo info;
        try {
            // For an empty body Gson returns null instead of throwing; that case is handled below.
            info = gson.fromJson(response, WeatherInfo.class);
        } catch (JsonParseException e) {
            result.setValue(Resource.error("Weather data could not be read.", null));
            return;
        }
        if (info == null) {
            result.setValue(Resource.error("No weather data.", null));
        } else {
            result.setValue(Resource.success(info));
        }
    }

    private void onError(MediatorLiveData<Resource<WeatherInfo>> result, VolleyError error) {
        // The Volley error's details are not passed on, so every failed request shows this one
        // message.
        result.setValue(Resource.error("Weather could not be loaded. Please try again later.", null));
    }
}
