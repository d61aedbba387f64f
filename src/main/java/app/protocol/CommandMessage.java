/*
 * Holds an outgoing command with a numeric id, a MessageType2 and a map of Element values,
 * assembled through the nested Builder and written by toJson as one flat JSON object. The builder
 * checks each setter argument, and build takes whatever has been set, so unset fields keep their
 * defaults: id 0, type and elements null.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommandMessage {
    private int id;
    private MessageType2 type;
    private Map elements;

    public JSONObject toJson() throws JSONException {
        JSONObject result = new JSONObject();
        // The type only decides whether an id is written: screensaver messages carry no id, while
        // every other type, including an unset null type, gets one. The type itself is not
        // written.
        if (type != MessageType2.screensaver) {
            result.put("id", id);
        }
        if (elements != null && elements.size() > 0) {
            // Only map values are read and the map keys are ignored. Each value must be an Element
            // or the loop's cast throws ClassCastException, and an Element whose key text repeats
            // overwrites the earlier entry.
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

    private CommandMessage(Builder b) {
        id = b.getId(b);
        type = b.getType(b);
        elements = b.getElements(b);
    }



    // STANDARD BUILDER

    public static class Builder {
        private int id;
        private MessageType2 type;
        private Map elements;

        public CommandMessage build() {
            return new CommandMessage(this);
        }

        public Builder setId(int id) {
            if (id < 0)
                throw new CommIllegalArgumentException("id", "setId", CommandMessage.class.getName());
            this.id = id;
            return this;
        }
        public Builder setType(MessageType2 type) {
            if (type == null)
                throw new CommIllegalArgumentException("type", "setType", CommandMessage.class.getName());
            this.type = type;
            return this;
        }
        public Builder setElements(Map elements) {
            if (elements == null)
                throw new CommIllegalArgumentException("elements", "setElements", getClass().getName());
            this.elements = elements;
            return this;
        }

        static int getId(Builder b) {
            return b.id;
        }
        static MessageType2 getType(Builder b) {
            return b.type;
        }
        static Map getElements(Builder b) {
            return b.elements;
        }
    }
}
