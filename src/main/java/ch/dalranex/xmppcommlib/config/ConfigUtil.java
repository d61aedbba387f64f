package ch.dalranex.xmppcommlib.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

/**
 * Settings of this installation that the XMPP link uses: the id of the app on this device and the
 * name the device is registered under.
 */
public final class ConfigUtil {

    private static final String PREFS = "xmppcommlib_config";
    private static final String KEY_APP_ID = "app_id";

    private ConfigUtil() {
    }

    /** The name an account is created with: the device model, or null when it is unknown. */
    public static String getDefaultName() {
        String model = Build.MODEL;
        return model == null || model.isEmpty() ? null : model;
    }

    /**
     * The name this device introduces itself with: the name the user gave it in the system
     * settings, else the default name.
     */
    public static String getDeviceName(Context context) {
        String name = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
        return name == null || name.isEmpty() ? getDefaultName() : name;
    }

    /** An id made once for this installation and kept in its preferences (32 hex digits). */
    public static synchronized String getAppId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_APP_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_APP_ID, id).apply();
        }
        return id;
    }
}
