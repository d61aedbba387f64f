/*
 * Groups three nested settings sections, infoconfort, manager and screensavers, and delegates
 * parsing and serialising of each to its own class. The Builder builds each section from its
 * sub-object in a fixed order.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsMessage {
    private VersionInfo infoConfort = null;
    private ProtocolVersion manager = null;
    private ScreenInfo screensavers = null;

    public VersionInfo getInfoConfort() {
        return infoConfort;
    }

    public ProtocolVersion getManager() {
        return manager;
    }

    public ScreenInfo getScreensavers() {
        return screensavers;
    }

    /**
     * All three sections must be non-null, since each one's toJson is called directly.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("infoconfort", infoConfort.toJson());
        json.put("manager", manager.toJson());
        json.put("screensavers", screensavers.toJson());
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

    private SettingsMessage(Builder builder) {
        infoConfort = builder.infoConfort;
        manager = builder.manager;
        screensavers = builder.screensavers;
    }

    public static class Builder {
        private VersionInfo infoConfort = null;
        private ProtocolVersion manager = null;
        private ScreenInfo screensavers = null;


        public SettingsMessage build() {
            return new SettingsMessage(this);
        }

        public Builder(JSONObject jsonMsg) {
            if (jsonMsg == null) {
                throw new CommIllegalArgumentException("jsonMsg", "Builder", getClass().getName());
            }

            // optJSONObject returns null when a key is missing or is not an object, and that null
            // is passed on to the section's Builder.
            JSONObject jsonInfoConfort = jsonMsg.optJSONObject("infoconfort");
            this.infoConfort = (new VersionInfo.Builder(jsonInfoConfort)).build();

            JSONObject jsonManager = jsonMsg.optJSONObject("manager");
            this.manager = (new ProtocolVersion.Builder(jsonManager)).build();

            // ScreenInfo.Builder throws CommIllegalArgumentException on null, so a settings object
            // without a screensavers object cannot be parsed. Because this step runs last, it only
            // throws after the other two sections have already been built.
            JSONObject jsonScreensavers = jsonMsg.optJSONObject("screensavers");
            this.screensavers = (new ScreenInfo.Builder(jsonScreensavers)).build();
        }
    }

}
