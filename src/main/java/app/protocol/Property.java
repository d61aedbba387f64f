/*
 * Pairs a MeasureType with an untyped JSON value. Its JSON form is a one-entry object keyed by the
 * type's wire name.
 */
package app.protocol;

import org.json.JSONException;
import org.json.JSONObject;

public class Property {

    private MeasureType key;
    /**
     * Stored as received from JSONObject.opt, so it may be a number, string, nested JSON value or
     * null.
     */
    private Object value;


    public Property(MeasureType key, Object value) {
        this.key = key;
        this.value = value;
    }

    public MeasureType getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // The key must be non-null; a null value makes org.json omit the entry, which leaves {}.
        json.put(key.toString(), value);
        return json;
    }

    @Override
    public String toString() {
        try {
            return toJson().toString();
        } catch (JSONException e) {
            return "Error converting to json";
        }
    }

}
