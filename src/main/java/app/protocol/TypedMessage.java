/*
 * Carries a MessageType2 and a map of Element values. toJson writes only the elements, so the
 * output contains a "type" key, or any other key, only when an Element supplies it.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TypedMessage {
    private MessageType2 type;
    private Map elements;

    public JSONObject toJson() throws JSONException {
        JSONObject result = new JSONObject();


        // Each map value is cast to Element as it is read. The map's keys are not used, and when
        // two Elements have the same key text, only the one iterated last remains.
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

    private TypedMessage(Builder b) {
        type = b.getType(b);
        elements = b.getElements(b);
    }


    // STANDARD BUILDER

    public static class Builder {
        private MessageType2 type;
        private Map elements;


        public TypedMessage build() {
            return new TypedMessage(this);
        }

        /**
         * Null is rejected here, but if setType is never called the type stays null, and build
         * still accepts that.
         */
        public Builder setType(MessageType2 type) {
            if (type == null)
                throw new CommIllegalArgumentException("type", "setType", TypedMessage.class.getName());
            this.type = type;
            return this;
        }
        public Builder setElements(Map elements) {
            // An empty map passes this check and is written as {}.
            if (elements == null)
                throw new CommIllegalArgumentException("elements", "setElements", getClass().getName());
            this.elements = elements;
            return this;
        }

        static MessageType2 getType(Builder b) { return b.type; }
        static Map getElements(Builder b) { return b.elements; }
    }
}
