/*
 * Models the routing header of a protocol message: sender, recipient, timestamp, method, type,
 * size and version. It is built either field by field through validating setters or in one step
 * from a received JSON object. toJson emits the same seven keys that the JSON Builder reads, so a
 * parsed envelope can be serialised back to the same key set.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Class : Envelope
 *
 * Purpose :
 *  This Class represents a message envelope and holds its fields (from, to, timestamp, method, type, size, version) and their JSON conversion.
 *  Instances are created through the nested Builder class.
 *
 */
public class Envelope {

    private Sender sender = null;               /* from */
    private TargetAddress recipient = null;     /* to */
    private String timestamp = null;
    private Method method = null;
    private MessageType type = null;
    private int size = 0;
    private String version = null;


    public Method getMethod() {
        return method;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public TargetAddress getRecipient() {
        return recipient;
    }

    public MessageType getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Needs sender, recipient, method and type set, because each is dereferenced here; an Envelope
     * built from the no-argument Builder without those setters fails with a NullPointerException.
     * timestamp and version may be null, and size defaults to 0.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("from", sender.getSender());
        json.put("to", recipient.getAddress());
        json.put("timestamp", timestamp);
        json.put("method", method.toString());
        json.put("type", type.toString());
        json.put("size", size);
        json.put("version", version);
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

    private Envelope(Builder builder) {
        sender = builder.sender;
        recipient = builder.recipient;
        timestamp = builder.timestamp;
        method = builder.method;
        type = builder.type;
        size = builder.size;
        version = builder.version;
    }

    public static class Builder {
        private Sender sender = null;               /* from */
        private TargetAddress recipient = null; /* to */
        private String timestamp = null;
        private Method method = null;
        private MessageType type = null;
        private int size = 0;
        private String version = null;


        public Envelope build() {
            return new Envelope(this);
        }

        public Builder() {

        }

        /**
         * Missing keys come back from optString as "". The Sender constructor, Method.fromValue
         * and MessageType.fromValue all throw CommIllegalArgumentException on an empty string, so
         * an envelope lacking from, method or type cannot be parsed. A method or type text that is
         * present but unknown instead leaves the field null.
         */
        public Builder(JSONObject jsonMsg) {
            if (jsonMsg == null) {
                throw new CommIllegalArgumentException("jsonMsg", "Builder", getClass().getName());
            }
            sender = new Sender(jsonMsg.optString("from"));
            recipient = new TargetAddress(jsonMsg.optString("to"));
            timestamp = jsonMsg.optString("timestamp");
            method = Method.fromValue(jsonMsg.optString("method"));
            type = MessageType.fromValue(jsonMsg.optString("type"));
            // A missing or non-numeric size becomes 0. Unlike setSize, no check for negatives is
            // made here.
            size = jsonMsg.optInt("size");
            version = jsonMsg.optString("version");
        }

        /**
         * Each setter throws on null or invalid input instead of storing it, and returns this so
         * calls can be chained before build().
         */
        public Builder setSender(Sender sender) {
            if (sender == null) {
                throw new CommIllegalArgumentException("from", "setFrom", Envelope.class.getName());
            }
            this.sender = sender;
            return this;
        }

        public Builder setMethod(Method method) {
            if (method == null) {
                throw new CommIllegalArgumentException("method", "setMethod", getClass().getName());
            }
            this.method = method;
            return this;
        }

        /**
         * Zero is allowed; only negative sizes are rejected.
         */
        public Builder setSize(int size) {
            if (size < 0) {
                throw new CommIllegalArgumentException("size", "setSize", getClass().getName());
            }
            this.size = size;
            return this;
        }

        /**
         * An empty timestamp is rejected the same way as null, so a built envelope never carries
         * "" from this setter.
         */
        public Builder setTimestamp(String timestamp) {
            if (timestamp == null || timestamp.equals("")) {
                throw new CommIllegalArgumentException("timestamp", "setTimestamp", getClass().getName());
            }
            this.timestamp = timestamp;
            return this;
        }

        public Builder setRecipient(TargetAddress recipient) {
            if (recipient == null) {
                throw new CommIllegalArgumentException("to", "setTo", getClass().getName());
            }
            this.recipient = recipient;
            return this;
        }

        public Builder setType(MessageType type) {
            if (type == null) {
                throw new CommIllegalArgumentException("type", "setType", getClass().getName());
            }
            this.type = type;
            return this;
        }

        /**
         * As with the timestamp, both null and "" are refused.
         */
        public Builder setVersion(String version) {
            if (version == null || version.equals("")) {
                throw new CommIllegalArgumentException("version", "setVersion", getClass().getName());
            }
            this.version = version;
            return this;
        }

    }

}
