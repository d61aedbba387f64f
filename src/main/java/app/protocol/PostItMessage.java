/*
 * Builds the JSON for a post-it message: a fixed "type" of message_post_it plus one key per
 * Element value from the map given to the builder.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PostItMessage {
    private Map elements;

    public JSONObject toJson() throws JSONException {
        JSONObject result = new JSONObject();
        // Set before the elements are copied in, so an element keyed "type" would override it.
        result.put("type", MessageType2.messagePostIt.toString());
        if (elements != null && elements.size() > 0) {
            // Map keys play no part. Each value is cast to Element, so other value types throw
            // ClassCastException, and when several Elements share a key text the last one iterated
            // wins.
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

    private PostItMessage(Builder b) {
        elements = b.getElements(b);
    }


    // STANDARD BUILDER

    public static class Builder {
        private Map elements;

        public PostItMessage build() {
            return new PostItMessage(this);
        }

        /**
         * Null is rejected, but an empty map is allowed and is written the same as no map at all.
         */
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
