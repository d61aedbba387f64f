/*
 * Gathers the JSON key strings in one place, so parsing code refers to a constant rather than
 * repeating the literal.
 */
package ch.dalranex.esmartlive.model.xmpp;

/**
 * This class defines the tokens used by the Json parser.
 */
public class JsonTokens {
    /**
     * Each value is the exact key text matched in the JSON. Renaming a constant changes nothing at
     * runtime, but changing a value changes which field is read, and every user of that constant
     * is affected at once.
     */
    public static final String TOKEN_JSON_APARTMENT = "apartment";
    public static final String TOKEN_JSON_CAPABILITIES = "capabilities";
    public static final String TOKEN_JSON_DATA = "data";
    public static final String TOKEN_JSON_DOORS = "doors";
    public static final String TOKEN_JSON_FLOORS = "floors";
	public static final String TOKEN_JSON_FULL_CONFIG = "fullConfig";
    public static final String TOKEN_JSON_HAS_AUTO = "has_auto";
    public static final String TOKEN_JSON_HAS_ORIENTATION = "has_orientation";
	public static final String TOKEN_JSON_ID = "id";
    public static final String TOKEN_JSON_IS_LIFT_AVAILABLE = "is_lift_available";
    public static final String TOKEN_JSON_MAPPED = "mapped";
    public static final String TOKEN_JSON_METERS = "meters";
	public static final String TOKEN_JSON_NAME = "name";
	public static final String TOKEN_JSON_NODES = "nodes";
    public static final String TOKEN_JSON_ROOMS = "rooms";
    public static final String TOKEN_JSON_SCREEN_LAUNCHER_CONFIG = "screen_launcher_config";
    public static final String TOKEN_JSON_STATION = "station";
    public static final String TOKEN_JSON_SUMMARY = "summary";
    public static final String TOKEN_JSON_TENANT_NAME = "tenant_name";
    public static final String TOKEN_JSON_TYPE_ID = "type_id";
    public static final String TOKEN_JSON_VERSION = "version";
}
