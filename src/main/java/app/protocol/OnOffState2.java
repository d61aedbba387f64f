/*
 * Wraps a single on/off flag read from an "onoff" string member; only the exact text "on" counts
 * as on.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

import org.json.JSONException;
import org.json.JSONObject;

public class OnOffState2 {
    private boolean onOff;

    public boolean getOnOff() {
        return onOff;
    }

    public JSONObject toJson()  throws JSONException {
        JSONObject json = new JSONObject();
        // Writes a JSON boolean, not the "on"/"off" text that the Builder reads.
        json.put("onoff",onOff);
        return json;
    }

    public String toString() {
        try {
            return toJson().toString();
        }
        catch (JSONException e) {
            return "Error converting to json";
        }
    }
    private OnOffState2(Builder builder) {
        onOff = builder.onOff;
    }

    public static class Builder {
        private boolean onOff;

        public Builder(JSONObject jsonMsg) {
            if (null == jsonMsg) {
                throw new CommIllegalArgumentException(
                        "jsonMsg",
                        "Builder",
                        getClass().getName());
            }
            // A missing "onoff" takes the default "off", so {} and {"onoff":"ON"} both give false.
            onOff = "on".equals(jsonMsg.optString("onoff", "off"));
        }

        public OnOffState2 build() {
            return new OnOffState2(this);
        }
    }
}
