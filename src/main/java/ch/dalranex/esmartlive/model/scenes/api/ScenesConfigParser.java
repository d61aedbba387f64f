/*
 * Declares parsing scene configuration from a JSON string and serialising one Scene to a
 * JSONObject.
 */
package ch.dalranex.esmartlive.model.scenes.api;

import org.json.JSONObject;

public interface ScenesConfigParser {

    void parseFromJson(String jsonString);

    JSONObject parseToJson(Scene scene);
}
