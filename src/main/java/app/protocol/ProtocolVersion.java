/*
 * Parses the "version" field of a received JSON object into an immutable value and can write it
 * back as {"version": ...}.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Protocol version information
 */
public class ProtocolVersion {
    private String version;

    /**
     * Reads through the builder's static accessor; the builder is the only way to create an
     * instance.
     */
    private ProtocolVersion(Builder b) {
        version = b.getVersion(b);
    }

    public String getVersion() {
        return version;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject result = new JSONObject();
        result.put("version", version);
        return result;
    }

    @Override public String toString() {
        try {
            return toJson().toString();
        } catch (JSONException e) {
            return "Error converting to json";
        }
    }


    // BUILDER

    public static class Builder {
        private String version;

        public Builder(JSONObject jsonMsg) {
            if (jsonMsg == null) {
                throw new CommIllegalArgumentException("jsonMsg", "Builder", getClass().getName());
            }
            // optString yields an empty string when "version" is missing, so this path never
            // stores null. Non-string values come back as their text form.
            version = jsonMsg.optString("version");
        }

        public ProtocolVersion build() {
            return new ProtocolVersion(this);
        }

        static String getVersion(Builder b) { return b.version; }
    }
}
