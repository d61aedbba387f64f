/*
 * Writes an edit-scene request as a JSON object whose "type" is the wire name edit_scene, followed
 * by one entry per Element in the supplied map. The builder carries only the element map, and the
 * built message keeps that same map reference.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EditSceneMessage {
    private final Map elements;

    public JSONObject toJson() throws JSONException {
        JSONObject result = new JSONObject();
        // Written before the elements, so an Element whose key prints as "type" replaces this
        // value. A null or empty map yields just {"type":"edit_scene"}.
        result.put("type", MessageType2.editScene.toString());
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

    private EditSceneMessage(Builder b) {
        // Calling build without setElements leaves this null, which toJson treats the same as an
        // empty map.
        elements = b.getElements(b);
    }


    // STANDARD BUILDER

    public static class Builder {
        private Map elements;


        public EditSceneMessage build() {
            return new EditSceneMessage(this);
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
