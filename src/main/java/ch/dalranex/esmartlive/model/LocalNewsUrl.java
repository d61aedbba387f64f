/*
 * Chooses a news URL by language code. It uses per-language entries parsed from a JSON object and
 * falls back to the default URL given at construction.
 */
package ch.dalranex.esmartlive.model;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class LocalNewsUrl {

    private Map<String, String> urlsByLanguage;
    private String mDefaultUrl;

    public LocalNewsUrl(String defaultUrl) {
        mDefaultUrl = defaultUrl;
        urlsByLanguage = new HashMap<>();
    }

    public String getLocalNewsUrl(String requestedLanguage) {
        String urlValue = getDefaultUrl();
        // Presence of the key decides, so a stored empty string still beats the default. With only
        // "de" parsed, a request for "fr" returns the default.
        if (urlsByLanguage.containsKey(requestedLanguage)) {
            urlValue = urlsByLanguage.get(requestedLanguage);
        }
        return urlValue;
    }

    public void parseJsonObject(JSONObject jsonObject) {
        if(jsonObject == null){
            return;
        }
        // Each call merges into the map and overwrites equal keys.
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()){
            String keyStr = keys.next();
            String langUrlValue = jsonObject.optString(keyStr);
            urlsByLanguage.put(keyStr, langUrlValue);
        }
    }

    private String getDefaultUrl() {
        return mDefaultUrl;
    }
}
