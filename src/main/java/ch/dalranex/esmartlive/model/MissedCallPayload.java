/*
 * Parses a missed-call push payload from a JSON string into caller, call id and optional
 * screenshot strings.
 */
package ch.dalranex.esmartlive.model;

import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class MissedCallPayload {
    private String caller;
    private String call_id;
    private String screenshot;

    public MissedCallPayload(String payloadJson) {
        // Parsing happens outside the try, so text that is not a JSON object makes the constructor
        // throw.
        JsonObject rootJsonElement = new JsonParser().parse(payloadJson).getAsJsonObject();
        // A missing caller or call_id makes get return null and the next call throw. That
        // exception is caught and logged, and the field and all later ones stay null; with no
        // call_id, caller is set but call_id and screenshot stay null.
        try {
            caller = rootJsonElement.get("caller").getAsString();
            call_id = rootJsonElement.get("call_id").getAsString();
            // Screenshot is optional.
            if (rootJsonElement.has("screenshot")) {
                screenshot = rootJsonElement.get("screenshot").getAsString();
            }
        } catch (Exception ex) {
            Log.e("SIP Push", "Error in the received SIP Push notification payload format.");
        }

    }

    public String getCallId() {
        return call_id;
    }
    public String getCaller() {
        return caller;
    }
    public String getScreenshot() {
        return screenshot;
    }

    public void setCallId(String call_id) {
        this.call_id = call_id;
    }
    public void setCaller(String caller) {
        this.caller = caller;
    }
    public void setScreenshot(String screenshot) {
        this.screenshot = screenshot;
    }
}
