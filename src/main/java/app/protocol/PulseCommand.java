/*
 * Builds a pulse action for one target as {"id": targetId, "action": pulse}. The Builder holds the
 * id until build(), and the resulting command has no setters.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

import org.json.JSONException;
import org.json.JSONObject;

public class PulseCommand {
    private int targetId;

    public JSONObject toJson()  throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", targetId);
        json.put("action", MessageKey.pulse);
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
    private PulseCommand(Builder builder) {
        targetId = builder.targetId;
    }

    public static class Builder {
        /**
         * Stays 0 when setTargetId is never called, so build() without it targets id 0.
         */
        private int targetId;

        public Builder() {
        }

        public PulseCommand build() {
            return new PulseCommand(this);
        }

        public PulseCommand.Builder setTargetId(int value) {
            // Negative ids are refused with CommIllegalArgumentException; 0 and positive values
            // are accepted.
            if (value < 0) {
                throw new CommIllegalArgumentException(
                        "id",
                        "setId",
                        getClass().getName());
            }
            targetId = value;
            return this;
        }
    }
}
