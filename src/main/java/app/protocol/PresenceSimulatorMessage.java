/*
 * Builds the JSON for a presence simulator message with the fixed type presence_simulator. Builder
 * collects a map of Element values, build hands it over unchanged, and toJson flattens it into one
 * JSON object.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PresenceSimulatorMessage {
    private Map elements;

    public JSONObject toJson() throws JSONException {
        JSONObject result = new JSONObject();
        // For example, one Element whose key text is "state" with value true gives
        // {"type":"presence_simulator","state":true}; a null or empty map gives only the type.
        result.put("type", MessageType2.presenceSimulator.toString());
        if (elements != null && elements.size() > 0) {
            Collection<Element> values = elements.values();
            Iterator<Element> iterator = values.iterator();
            Element tmp = null;
            while(iterator.hasNext()){
                tmp =iterator.next();
                result.put(tmp.getKey().toString(), tmp.getValue());
            }
        }
        return result;
    }

    @Override public String toString() {
        try {
            return toJson().toString();
        } catch (JSONException e) {
            return "Error converting to json";
        }
    }

    private PresenceSimulatorMessage(Builder b) {
        // Without setElements this stays null, and toJson then writes just the type.
        elements = b.getElements(b);
    }


    // STANDARD BUILDER

    public static class Builder {
        private Map elements;


        public PresenceSimulatorMessage build() {
            return new PresenceSimulatorMessage(this);
        }

        public Builder setElements(Map elements) {
            if (elements == null)
                throw new CommIllegalArgumentException("elements", "setElements", getClass().getName());
            this.elements = elements;
            return this;
        }

        static Map getElements(Builder b) {
            return b.elements;
        }
    }
}
