/*
 * Converts a device reading between JSON and an immutable object holding an id, a secondary
 * address and measure properties. The Builder reads a received JSON object, and build() hands its
 * fields to the private constructor. toJson writes the same flat shape back out, with each
 * property as a top-level key beside id and secondary_address.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceMessage {
    /**
     * The defaults -1 and 0 mark an id or address missing from the JSON, since the Builder falls
     * back to the same values.
     */
    private int id = -1;
    private long secondaryAddress = 0L;
    /**
     * Null only when set by field initialisation; an instance made through the Builder always gets
     * an array, which may be empty.
     */
    private Property[] properties = null;

    public int getId() {
        return id;
    }

    public Property[] getProperties() {
        return properties;
    }

    public long getSecondaryAddress() {
        return secondaryAddress;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("secondary_address", secondaryAddress);
        if (properties != null) {
            for (Property property : properties) {
                // Property keys go out under their MeasureType wire name, so a flowRate property
                // becomes "flow_rate". The name key skipped by the Builder is not written back.
                json.put(property.getKey().toString(), property.getValue());
            }
        }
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

    private DeviceMessage(Builder builder) {
        id = builder.id;
        secondaryAddress = builder.secondaryAddress;
        properties = builder.properties;
    }

    public static class Builder {
        private int id = -1;
        private long secondaryAddress = 0L;
        private Property[] properties = null;

        public DeviceMessage build() {
            return new DeviceMessage(this);
        }

        /**
         * For example, {"id":3,"name":"x","power":12,"foo":1} gives id 3, address 0 and one
         * property, power=12. "foo" is dropped because MeasureType.fromValue returns null for it.
         */
        public Builder(JSONObject jsonMsg) {
            if (jsonMsg == null) {
                throw new CommIllegalArgumentException("jsonMsg", "Builder", getClass().getName());
            }
            id = jsonMsg.optInt("id", -1);
            secondaryAddress = jsonMsg.optLong("secondary_address", 0);
            Iterator<String> it = jsonMsg.keys();
            MeasureType type;
            List<Property> propList = new ArrayList<>();
            // every key other than id, secondary_address and name is read as a measure property
            while (it.hasNext()) {
                String key = it.next();
                if (key.equals("id") || key.equals("secondary_address") || key.equals("name")) {
                    continue;
                }
                // An empty-string key makes fromValue throw CommIllegalArgumentException, so that
                // input fails the whole Builder instead of being skipped.
                type = MeasureType.fromValue(key);
                if (type != null) {
                    propList.add(new Property(type, jsonMsg.opt(key)));
                }
            }
            // The array is sized from the list, so no matches leave an empty array rather than
            // null, and toJson's loop then writes nothing.
            properties = new Property[propList.size()];
            if (propList.size() > 0) {
                propList.toArray(properties);
            }
        }
    }
}
