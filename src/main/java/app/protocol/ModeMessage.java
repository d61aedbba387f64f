/*
 * Wraps a single mode string, read from and written to a JSON object under the key "mode".
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

import org.json.JSONException;
import org.json.JSONObject;

public class ModeMessage {
    private String mode = null;

    public String getMode() {
        return mode;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // When mode is null, org.json drops the key instead of writing a JSON null.
        json.put("mode", mode);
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

    private ModeMessage(Builder builder) {
        mode = builder.mode;
    }

    public static class Builder {
        private String mode = null;


        public ModeMessage build() {
            return new ModeMessage(this);
        }

        public Builder(JSONObject jsonMsg) {
            if (jsonMsg == null) {
                throw new CommIllegalArgumentException("jsonMsg", "Builder", getClass().getName());
            }
            // A missing key yields "" rather than null, so a parsed message always has non-null
            // text. toJson then emits "mode":"".
            mode = jsonMsg.optString("mode");
        }
    }

}
