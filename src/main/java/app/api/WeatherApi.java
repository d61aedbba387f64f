package app.api;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Builds the HTTP requests sent to the vendor's web services: a POST whose body is the given JSON
 * object, answered with a string.
 */
public class WeatherApi {

    public StringRequest createRequest(String url, JSONObject body, Response.Listener<String> listener,
                                       Response.ErrorListener errorListener) {
        final String content = body == null ? "" : body.toString();
        return new StringRequest(Request.Method.POST, url, listener, errorListener) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                return content.getBytes(StandardCharsets.UTF_8);
            }
        };
    }
}
