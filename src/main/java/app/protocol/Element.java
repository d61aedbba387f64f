/*
 * Pairs a MessageKey with an arbitrary value. The message classes read the key text and value to
 * fill their JSON, and toJson wraps this pair alone as a one-entry object.
 */
package app.protocol;

import org.json.JSONException;
import org.json.JSONObject;

public class Element {
    private MessageKey key;
    private Object value;

    public Element(MessageKey key, Object value) {
        this.key = key;
        this.value = value;
    }

    public MessageKey getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
    public JSONObject toJson() throws JSONException {
        JSONObject result = new JSONObject();
        // key must be non-null because its toString is called here; a null value makes org.json
        // leave the entry out, giving {}.
        result.put(key.toString(), value);
        return result;
    }

    @Override public String toString() {
        try {
            return toJson().toString();
        } catch (JSONException e) {
            return "Error converting to json";
        }
    }
}
