/*
 * Describes screen availability and size. Defaults are available, 1024 wide and 600 high, and the
 * same values are used by the fields, the Builder and any JSON fallback.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

import org.json.JSONException;
import org.json.JSONObject;

public class ScreenInfo {
    private boolean available = true;
    private int width = 1024;
    private int height = 600;

    public boolean isAvailable() {
        return available;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Size is nested, giving for example {"available":true,"size":{"width":1024,"height":600}},
     * the same shape the Builder reads.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("available", available);
        JSONObject jsonSize = new JSONObject();
        jsonSize.put("width", width);
        jsonSize.put("height", height);
        json.put("size", jsonSize);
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

    private ScreenInfo(Builder builder) {
        available = builder.available;
        width = builder.width;
        height = builder.height;
    }

    public static class Builder {
        private boolean available = true;
        private int width = 1024;
        private int height = 600;


        public ScreenInfo build() {
            return new ScreenInfo(this);
        }

        public Builder(JSONObject jsonMsg) {
            if (jsonMsg == null) {
                throw new CommIllegalArgumentException("jsonMsg", "Builder", getClass().getName());
            }
            available = jsonMsg.optBoolean("available", true);
            // If "size" exists but is not an object, optJSONObject returns null and both
            // dimensions keep their defaults. A size object that lacks only height still keeps
            // height at 600.
            if (jsonMsg.has("size")) {
                JSONObject size = jsonMsg.optJSONObject("size");
                if (size != null) {
                    width = size.optInt("width", 1024);
                    height = size.optInt("height", 600);
                }
            }
        }
    }

}
