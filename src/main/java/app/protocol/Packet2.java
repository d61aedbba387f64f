/*
 * Wraps one protocol packet: an Envelope header, a body that is a JSONObject or JSONArray when
 * parsed, and an optional ErrorMessage. Packets are made either through the setters of Builder or
 * by parsing a received JSON object with Builder(JSONObject), then fixed by build. toJson writes
 * them back under "headers", "body" and "error". Packets order by header timestamp, so sorting a
 * list of them puts it in timestamp order.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Packet2 implements Comparable {
    private Envelope header;
    private Object body;
    private ErrorMessage error;
    private boolean bodyIsArray;

    public int compareByHeader(Packet2 another) {
        // Delegates to the timestamps' own compareTo, so both packets need a header.
        return header.getTimestamp().compareTo(another.header.getTimestamp());
    }


    @Override
    public int compareTo(Object another) {
        // The cast means that comparing against anything other than a Packet2 throws
        // ClassCastException.
        return compareByHeader((Packet2) another);
    }

    public Object getBody() {
        return body;
    }

    public ErrorMessage getError() {
        return error;
    }

    public Envelope getHeader() {
        return header;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject result = new JSONObject();
        result.put("headers", header.toJson());
        // A null body, possible when the parsed JSON had no object or array under "body", leaves
        // the key out of the result.
        result.put("body", body);
        if (error != null) {
            result.put("error", error.toJson());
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

    private Packet2(Builder b) {
        header = Builder.getHeader(b);
        body = Builder.getBody(b);
        error = Builder.getError(b);
        bodyIsArray = Builder.isBodyArray(b);
    }


    // STANDARD BUILDER

    public static class Builder {
        private Envelope header;
        private Object body;
        private ErrorMessage error;
        private boolean bodyIsArray;

        public Builder() {

        }

        public Packet2 build() {
            return new Packet2(this);
        }

        public Builder setHeader(Envelope header) {
            if (header == null) {
                throw new CommIllegalArgumentException("header", "setHeader", getClass().getName());
            }
            this.header = header;
            return this;
        }

        /**
         * This setter path never sets bodyIsArray, so the flag stays false even when an array is
         * passed in.
         */
        public Builder setBody(Object body) {
            if (body == null) {
                throw new CommIllegalArgumentException("body", "setBody", getClass().getName());
            }
            this.body = body;
            return this;
        }

        /**
         * Creates a builder from JSON object.
         */
        public Builder(JSONObject jsonMsg) {
            if (jsonMsg == null) {
                throw new CommIllegalArgumentException("jsonMsg", "Builder", getClass().getName());
            }

            // Envelope
            this.header = (new Envelope.Builder(jsonMsg.optJSONObject("headers"))).build();

            // ErrorMessage
            if (jsonMsg.has("error")) {
                // Parsed only when the key exists; a value that is not an object reaches
                // ErrorMessage.Builder as null.
                this.error = (new ErrorMessage.Builder(jsonMsg.optJSONObject("error"))).build();
            }

            // Body
            JSONArray bodyArray = jsonMsg.optJSONArray("body");
            // The array check comes first because optJSONArray returns null for anything else.
            // Otherwise optJSONObject is tried, which gives null for a missing key or a scalar
            // body.
            if (bodyArray != null) {
                this.bodyIsArray = true;
                this.body = bodyArray;
            } else {
                this.bodyIsArray = false;
                this.body = jsonMsg.optJSONObject("body");
            }
        }


        static Envelope getHeader(Builder b) { return b.header; }
        static ErrorMessage getError(Builder b) { return b.error; }
        static Object getBody(Builder b) { return b.body; }
        static boolean isBodyArray(Builder b) { return b.bodyIsArray; }

    }


}
