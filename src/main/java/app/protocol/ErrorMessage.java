/*
 * Holds an error report made of optional message text, an ErrorCode and a list of integer ids. It
 * is parsed from JSON by the Builder and written back by toJson.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ErrorMessage {
    private String message = null;
    private ErrorCode error = null;
    private int[] ids = null;


    public ErrorCode getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // Skipping null keeps the key out. A Builder-made message is never null here, because
        // optString gives "" for a missing key and toJson then writes "message":"".
        if (message != null) {
            json.put("message", message);
        }
        if (error != null) {
            json.put("error_code", error.getCode());
        }
        // An "ids" array is always emitted, and it is empty when no ids were parsed.
        JSONArray jsonArray = new JSONArray();
        if (ids != null && ids.length > 0) {
            for (int i = 0; i < ids.length; i++) {
                jsonArray.put(ids[i]);
            }
        }
        json.put("ids", jsonArray);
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

    private ErrorMessage(Builder builder) {
        error = builder.error;
        message = builder.message;
        ids = builder.ids;
    }

    public static class Builder {
        private String message = null;
        private ErrorCode error = null;
        private int[] ids = null;

        public ErrorMessage build() {
            return new ErrorMessage(this);
        }

        public Builder(JSONObject jsonMsg) {
            if (jsonMsg == null) {
                throw new CommIllegalArgumentException("jsonMsg", "Builder", getClass().getName());
            }
            message = jsonMsg.optString("message");
            // optInt falls back to 0 when error_code is missing, and fromCode maps 0 to
            // MESSAGE_POST_IT_NOT_SET, so a message without a code still gets that error. A code
            // of 5 gives null and the key is left out of toJson.
            error = ErrorCode.fromCode(jsonMsg.optInt("error_code"));
            JSONArray idsJson = jsonMsg.optJSONArray("ids");
            // A missing or empty array leaves ids null. Entries that are not numbers become 0, so
            // [4,"a"] is read as {4,0}.
            if (idsJson != null && idsJson.length() > 0) {
                ids = new int[idsJson.length()];
                for (int i = 0; i < idsJson.length(); i++) {
                    ids[i] = idsJson.optInt(i);
                }
            }
        }
    }
}
