/*
 * Parses the JSON body of a SIP call push into registrar address and credentials, caller and call
 * ids, door URLs, three video stream URLs, an optional tablet uid and a door id. The constructor
 * reads the nested "sip", "door", "video" and optional "tablet" objects. Getters expose the
 * result, and setters let callers overwrite single fields afterwards. Failures inside the field
 * block are logged, not thrown, so an instance may be only partly filled.
 */
package ch.dalranex.esmartlive.model;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonElement;

/**
 * Payload of a SIP push notification.
 */
public class SipPayload {

    private static final String CALLER_UPLOAD_SPEED = "caller_upload_speed";
    private static final String DOOR_ID = "door_id";
    private static final String DOOR_URL_LOCAL = "door_url_local";
    private static final String VIDEO_URL_LOCAL = "video_url_local";

    /**
     * Upload speed hint for the caller's video; any text matching no constant case-insensitively,
     * including null, becomes UNKNOWN, e.g. "High" gives HIGH and "fast" gives UNKNOWN.
     */
    public enum CallerUploadSpeed {
        LOW, MEDIUM, HIGH, UNKNOWN;

        public static CallerUploadSpeed fromString(String name) {
            for (CallerUploadSpeed speed : values()) {
                if (speed.name().equalsIgnoreCase(name)) {
                    return speed;
                }
            }
            return UNKNOWN;
        }
    }

    private int port;
    private String address;
    private String username;
    private String password;
    private String caller;
    private String call_id;
    private String doorUrl;
    private String doorUrlLocal;
    private Map<String, String> videoUrl;
    private String videoUrlLocal;
    private String tabletUid = "";
    private CallerUploadSpeed callerUploadSpeed;
    private int doorId;

    public SipPayload(String xmppRequestPayload) {
        JsonParser parser = new JsonParser();
        // Parsing and the "sip" lookup sit outside the try, so malformed JSON or a missing "sip"
        // object throws from the constructor.
        JsonObject jsonElement = parser.parse(xmppRequestPayload).getAsJsonObject();
       JsonObject sipObject = jsonElement.get("sip").getAsJsonObject();

        // Fields are read in order, and the first missing required key throws into the catch,
        // leaving that field and every later one at its default: null strings, port 0, doorId 0,
        // callerUploadSpeed null and tabletUid empty.
        try {
            port = sipObject.get("sip_registrar_port").getAsInt();
            address = sipObject.get("sip_registrar_addr").getAsString();
            Log.i("SIP Push", "SIP registrar: " + address + ":" + port);
            username = sipObject.get("sip_username").getAsString();
            password = sipObject.get("sip_password").getAsString();
            caller = jsonElement.get("caller").getAsString();
            call_id = jsonElement.get("call_id").getAsString();

            JsonObject doorObject = jsonElement.get("door").getAsJsonObject();
            doorUrl = doorObject.get("door_url").getAsString();
            // Optional key: when absent the field is null, unlike door_url, which is required.
            doorUrlLocal = doorObject.has(DOOR_URL_LOCAL) ? doorObject.get(DOOR_URL_LOCAL).getAsString() : null;

            JsonObject videoObject = jsonElement.get("video").getAsJsonObject();
            if (videoUrl == null) {
                videoUrl = new HashMap<>();
            }
            // Stream URLs are keyed "mq", "hq" and "lq"; if a later one is missing, parsing stops
            // with the earlier keys already in the map.
            videoUrl.put("mq", videoObject.get("video_url_mq").getAsString());
            videoUrl.put("hq", videoObject.get("video_url_hq").getAsString());
            videoUrl.put("lq", videoObject.get("video_url_lq").getAsString());
            videoUrlLocal = videoObject.has(VIDEO_URL_LOCAL) ? videoObject.get(VIDEO_URL_LOCAL).getAsString() : null;
            String speed = videoObject.has(CALLER_UPLOAD_SPEED) ? videoObject.get(CALLER_UPLOAD_SPEED).getAsString() : null;
            // With no caller_upload_speed key, speed is null and fromString yields UNKNOWN.
            callerUploadSpeed = CallerUploadSpeed.fromString(speed);

            if (jsonElement.has("tablet")) {
                tabletUid = jsonElement.get("tablet").getAsJsonObject().get("uid").getAsString();
            }

            JsonElement doorIdValue = doorObject.get(DOOR_ID);
            // Gson returns null for an absent key, so a missing door_id gives -1; this line runs
            // last, so any earlier failure leaves doorId at 0 instead.
            doorId = (doorIdValue != null) ? doorIdValue.getAsInt() : -1;

            Log.i("SIP Push", String.format("Received SIP payload for account: %s, caller: %s, callID: %s, and tabletUid: %s",
                    username, caller, call_id, tabletUid));
        } catch (Exception e) {
            Log.e("SIP Push", "Error in the received SIP Push notification payload format.");
        }
    }

    public Map<String, String> getVideoUrl() {
        // Creates the map on first use so callers never get null, even after a failed parse or
        // setVideoUrl(null); the returned map is the stored one, so a caller's edits persist.
        if (videoUrl == null) {
            videoUrl = new HashMap<>();
        }
        return videoUrl;
    }

    public String getAddress() {
        return address;
    }

    public String getCallId() {
        return call_id;
    }

    public String getCaller() {
        return caller;
    }

    public CallerUploadSpeed getCallerUploadSpeed() {
        return callerUploadSpeed;
    }

    public int getDoorId() {
        return doorId;
    }

    public String getDoorUlr() {
        return doorUrl;
    }

    public String getDoorUrlLocal() {
        return doorUrlLocal;
    }

    public String getPassword() {
        return password;
    }

    public int getPort() {
        return port;
    }

    public String getTabletUid() {
        return tabletUid;
    }

    public String getUserName() {
        return username;
    }

    public String getVideoUrlLocal() {
        return videoUrlLocal;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCallId(String callId) {
        this.call_id = callId;
    }

    public void setCaller(String caller) {
        this.caller = caller;
    }

    public void setDoorUrl(String doorUrl) {
        this.doorUrl = doorUrl;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVideoUrl(Map<String, String> videoUrl) {
        this.videoUrl = videoUrl;
    }

}
