/*
 * Serialises a regulated-freecooling message whose content is a caller-supplied map of Element
 * objects. Only the map's values are used, and each Element supplies its own key and value. A
 * fixed "type" entry comes first, and the Builder only lets a non-null map be set.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FreecoolingMessage {

    /**
     * A raw Map. toJson treats every value as an Element, so any other value type fails with a
     * ClassCastException while serialising.
     */
    private Map elements = null;


    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // The type key is written before the elements, so an Element whose key text is also "type"
        // overwrites it.
        json.put("type", MessageType2.regulatedFreecooling.toString());
        if (elements != null && elements.size() > 0) {
            Collection<Element> values = elements.values();
            Iterator<Element> it = values.iterator();
            while (it.hasNext()) {
                Element element = it.next();
                // Keys come from each Element, not from the map keys. If two elements share a key,
                // the one visited later by the map's iterator wins.
                json.put(element.getKey().toString(), element.getValue());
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

    private FreecoolingMessage(Builder builder) {
        elements = builder.elements;
    }

    public static class Builder {
        private Map elements = null;


        public FreecoolingMessage build() {
            return new FreecoolingMessage(this);
        }

        public Builder() {

        }

        public Builder setElements(Map elements) {
            if (elements == null) {
                throw new CommIllegalArgumentException("elements", "setElements", getClass().getName());
            }
            this.elements = elements;
            return this;
        }

    }

}
