/*
 * Wraps a single version string read from a JSON object and writes it back as {"version": ...}, in
 * the same way as ProtocolVersion.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionInfo {
    private String version;

    private VersionInfo(Builder b) {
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
            // Only a null object is rejected; an object without "version" still builds.
            if (jsonMsg == null) {
                throw new CommIllegalArgumentException("jsonMsg", "Builder", getClass().getName());
            }
            // optString turns a missing key into "", so getVersion returns "" rather than null and
            // toJson writes {"version":""}.
            version = jsonMsg.optString("version");
        }

        public VersionInfo build() {
            return new VersionInfo(this);
        }

        static String getVersion(Builder b) { return b.version; }
    }


}
