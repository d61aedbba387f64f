/*
 * Parses a status reply that carries a screensaver type and a ResultStatus, exposes the status,
 * and writes both back as wire text.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusMessage {
    private ScreensaverMode type;
    private ResultStatus status;

    public ResultStatus getStatus() {
        return status;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject result = new JSONObject();
        // Both fields are written through their toString, so both must be non-null when this runs.
        result.put("type", type.toString());
        result.put("status", status.toString());
        return result;
    }

    @Override public String toString() {
        try {
            return toJson().toString();
        } catch (JSONException e) {
            return "Error converting to json";
        }
    }

    private StatusMessage(Builder b) {
        type = b.getType(b);
        status = b.getStatus(b);
    }


    // BUILDER

    public static class Builder {
        private ScreensaverMode type;
        private ResultStatus status;

        public Builder(JSONObject jsonMsg) {
            if (jsonMsg == null) {
                throw new CommIllegalArgumentException("jsonMsg", "Builder", getClass().getName());
            }
            // A missing "type" becomes "" through optString, so fromWireName throws and
            // construction stops here. An unknown type text leaves the field null.
            type = ScreensaverMode.fromWireName(jsonMsg.optString("type"));
            status = ResultStatus.fromJsonName(jsonMsg.optString("status"));
        }

        public StatusMessage build() {
            return new StatusMessage(this);
        }

        static ScreensaverMode getType(Builder b) { return b.type; }
        static ResultStatus getStatus(Builder b) { return b.status; }
    }
}
