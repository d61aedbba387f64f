/*
 * Holds the valves state as OPEN, NORMAL or CLOSED. It is parsed from a plain string rather than a
 * JSON object and written back as {"valves_state": ...} using the lower-case name.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

import org.json.JSONException;
import org.json.JSONObject;

public class ValvesMessage {
    private ValveState valvesState;

    public ValveState getValvesState() {
        return valvesState;
    }

    public JSONObject toJson()  throws JSONException {
        JSONObject json = new JSONObject();
        // Each state maps back to the text the Builder accepts, so parsing then serialising keeps
        // the value. "normal" is written even when the input was some other unmatched string.
        switch(valvesState) {
            case OPEN:
                json.put("valves_state","open");
                break;
            case CLOSED:
                json.put("valves_state","closed");
                break;
            case NORMAL:
                json.put("valves_state","normal");
                break;
            default:
                break;
        }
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
    private ValvesMessage(Builder builder) {
        valvesState = builder.valvesState;
    }

    public static class Builder {
        private ValveState valvesState;

        /**
         * Takes the raw string value. Null throws, but parsing itself never fails, because every
         * unmatched string falls back to NORMAL.
         */
        public Builder(String jsonMsg) {
            if (null == jsonMsg) {
                throw new CommIllegalArgumentException(
                        "jsonMsg",
                        "Builder",
                        getClass().getName());
            }
            // Exact, case-sensitive checks: "closed" gives CLOSED and "open" gives OPEN, while
            // "CLOSED", "" or "half" all give NORMAL.
            if(jsonMsg.equals("closed")) {
                valvesState=ValveState.CLOSED;
            }
            else if(jsonMsg.equals("open")) {
                valvesState=ValveState.OPEN;
            }
            else {
                valvesState = ValveState.NORMAL;
            }
        }

        public ValvesMessage build() {
            return new ValvesMessage(this);
        }
    }

    public enum ValveState {OPEN, NORMAL, CLOSED};

}
