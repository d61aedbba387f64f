/*
 * Serialises a holidayMode command as a JSON object: "type" taken from MessageType2.holidayMode,
 * then each Element's key and value from the supplied map.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

import java.util.Collection;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HolidayModeCommand {
    private Map elements;

    public JSONObject toJson()  throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type",MessageType2.holidayMode.toString());
        // A null map (setElements never called) and an empty map both give a message containing
        // only "type".
        if((null!=elements) && (elements.size()>0)) {
            // The raw map's values are cast to Element, and a value of another class throws
            // ClassCastException here. Keys written later replace earlier ones, including "type".
            for (Element e : (Collection<Element>) elements.values()) {
                json.put(e.getKey().toString(), e.getValue());
            }
        }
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
    private HolidayModeCommand(Builder builder) {
        elements = builder.elements;
    }

    public static class Builder {
        private Map elements;

        public Builder() {
        }

        /**
         * Can be called without setElements; the result then holds a null map, which toJson
         * tolerates.
         */
        public HolidayModeCommand build() {
            return new HolidayModeCommand(this);
        }

        public HolidayModeCommand.Builder setElements(Map value) {
            if (null == value) {
                throw new CommIllegalArgumentException(
                        "elements",
                        "setElements",
                        getClass().getName());
            }
            elements = value;
            return this;
        }
    }
}
