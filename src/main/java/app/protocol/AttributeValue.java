/*
 * Pairs one DeviceAttribute with any value and renders the pair as a single-entry JSON object. If
 * JSON conversion throws, toString returns a fixed error text instead.
 */
package app.protocol;

import org.json.JSONException;
import org.json.JSONObject;

public class AttributeValue {
    private DeviceAttribute attribute;
    private Object value;

    public AttributeValue(DeviceAttribute attr, Object val) {
        attribute=attr;
        value=val;
    }

    public DeviceAttribute getAttribute() {
        return attribute;
    }

    public Object getValue() {
        return value;
    }

    public JSONObject toJson()  throws JSONException {
        JSONObject json = new JSONObject();
        // The key is DeviceAttribute.toString(), which is the wire name, so batteryLevel is
        // written as "battery_level".
        json.put(attribute.toString(), value);
        return json;
    }

    public String toString() {
        try {
            return toJson().toString();
        }
        catch (JSONException e) {
            return "Error converting to json";
        }
    }
}
